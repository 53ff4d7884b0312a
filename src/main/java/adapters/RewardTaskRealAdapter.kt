package adapters

import com.jaltavel.baselibrary.bean.TaskInfo

/** The newcomer task rows: drawn as the daily task rows. */
class RewardTaskRealAdapter(data: MutableList<TaskInfo>) : RewardTaskAdapter(data)
