package zyxd.ycm.live.utils

import android.app.Activity
import android.content.Intent

/**
 * Opens pages of the app.
 */
object MFGT {
    /** Opens a dynamic's detail page (type is the dynamic's type, handed on as "dynamicType"). */
    @JvmStatic
    fun gotoDynamicDetailAt(activity: Activity?, dynamicId: String?, type: Int) {
        if (activity == null || dynamicId.isNullOrEmpty()) return
        val intent = Intent().setClassName(activity, "zyxd.ycm.live.ui.activity.DynamicDetailActivity")
        intent.putExtra("dynamicId", dynamicId)
        intent.putExtra("dynamicType", type)
        activity.startActivity(intent)
    }

    /**
     * Opens a topic's page (its dynamics) with the topic's id and name. The topic page is not in
     * the first commit, so where it is missing this logs and stays.
     */
    @JvmStatic
    fun gotoTopicDetailsAt(activity: Activity?, topic: com.jaltavel.baselibrary.bean.TopicSquareData?) {
        if (activity == null || topic == null) return
        val intent = Intent().setClassName(activity, "zyxd.ycm.live.ui.activity.TopicDetailsActivity")
        intent.putExtra("topicId", topic.getA())
        intent.putExtra("topicName", topic.getB())
        try {
            activity.startActivity(intent)
        } catch (e: android.content.ActivityNotFoundException) {
            app.common.Logger.log("话题详情页不在此构建中：" + topic.getB())
        }
    }
}
