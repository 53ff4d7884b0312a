package adapters

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltavel.baselibrary.bean.TaskInfo
import com.leliao.liao.R

/**
 * The task rows of the task centre: title, reward and the button whose text follows the task's state
 * (g: 0 to do, 1 claim, 2 done). Title and button are child clicks.
 */
open class RewardTaskAdapter(data: MutableList<TaskInfo>) :
    BaseQuickAdapter<TaskInfo, BaseViewHolder>(R.layout.leliao_item_reward_task, data) {

    init {
        addChildClickViewIds(R.id.reward_task_title, R.id.rewardTaskDoTv)
    }

    override fun convert(holder: BaseViewHolder, item: TaskInfo) {
        holder.setText(R.id.reward_task_title, item.b)
        holder.setText(R.id.reward_task_desc, item.c ?: "")
        holder.setText(
            R.id.rewardTaskDoTv, context.getString(
                when (item.g) {
                    1 -> R.string.reward_task_get
                    2 -> R.string.reward_task_done
                    else -> R.string.reward_task_do
                }
            )
        )
        holder.getView<android.view.View>(R.id.rewardTaskDoTv).isEnabled = item.g != 2
    }
}
