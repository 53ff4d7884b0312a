package reward

/**
 * Marks a page that shows task-reward results (the results arrive through contract.MvpView).
 */
interface TaskRewardView
