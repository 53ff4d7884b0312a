/*
 * Drives the interaction-notification list screen from outside its Activity. A single shared
 * instance from getInstance implements DynamicNotifyImpl and holds the last UserMoney. The screen
 * passes in its Activity and data, and the methods look up views by id in that Activity, so its
 * layout must contain the comment-input and empty-state views. showErrorView chooses between an
 * empty-list tip and an error panel whose retry button reports back through UpdateListener.
 * getDedList merges a newly loaded page into the current list.
 */
package jallalix

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.call.InputSessionHelper
import app.common.CommonUtils
import app.common.Logger
import app.common.NetworkUtil
import app.common.ToastUtil
import com.leliao.liao.R
import com.jaltavel.baselibrary.bean.DynamicNotifyMsg
import com.jaltavel.baselibrary.bean.UserMoney
import callback.UpdateListener
import zyxd.ycm.live.R as LiveR
import zyxd.ycm.live.ui.activity.DynamicNotifyImpl
import zyxd.ycm.live.utils.MFGT

/**
 * 动态互动通知页面相关操作
 */
open class DynamicNotifyManager private constructor() : DynamicNotifyImpl {

    companion object {

        private var instance: DynamicNotifyManager? = null

        /**
         * Creates the instance on the first call; after that the stored instance is returned.
         */
        fun getInstance(): DynamicNotifyManager? {
            if (instance == null) {
                synchronized(DynamicNotifyManager::class.java) {
                    instance = DynamicNotifyManager()
                }
            }
            return instance
        }
    }


    private var userMoney: UserMoney? = null
    open fun getUserMoney(): UserMoney? {
        return userMoney
    }

    /** Keeps the user package's notification counts (read for the red dots). */
    open fun setUserMoney(value: UserMoney?) {
        userMoney = value
    }

    // 根据通知类型返回空列表提示语
    private fun getEmptyTip(activity: Activity?, type: Int): String {
        // Maps the notification type to a string resource. 0, 1 and 2 select notify_like_null,
        // notify_comment_null and notify_ait_null, and any other value selects
        // dynamic_energy_null. A null activity yields an empty string.
        if (activity == null) {
            return ""
        }
        return when (type) {
            0 -> CommonUtils.getString(R.string.notify_like_null)
            1 -> CommonUtils.getString(R.string.notify_comment_null)
            2 -> CommonUtils.getString(R.string.notify_ait_null)
            else -> CommonUtils.getString(R.string.dynamic_energy_null)
        }
    }

    // 点击打开动态详情页
    override fun jumpToDynamicDetailAt(
        activity: Activity?,
        list: List<DynamicNotifyMsg>,
        position: Int
    ) {
        // position must be a valid index of list. A deleted entry only shows a toast and never
        // opens the detail page; otherwise the detail page gets that entry's dynamic id and type.
        if (list[position].isDeleted()) {
            ToastUtil.showToast("该动态已被删除")
        } else {
            Logger.log("DynamicNotifyManager_跳转动态详情页：pos= ${position}__数据= ${list[position]}")
            MFGT.gotoDynamicDetailAt(
                activity,
                list[position].getDynamicId(),
                list[position].getType()
            )
        }
    }

    // 隐藏键盘及评论输入框
    override fun hideInputView(activity: Activity?) {
        if (activity == null) return
        try {
            // Both lookups use !!, so a layout without these ids throws here; the catch below
            // prints it and the input row keeps its visibility.
            val llCommentInputParent: LinearLayout =
                activity.findViewById<LinearLayout>(R.id.dynamicCommentInputParent)!!
            val mCommentInput: EditText = activity.findViewById<EditText>(R.id.dynamicCommentInput)!!

            // The keyboard is hidden only while an input session is active, but the row is set to
            // GONE either way.
            if (InputSessionHelper.isInputActive()) {
                InputSessionHelper.hideInput(
                    activity,
                    mCommentInput as View
                )
            }
            llCommentInputParent.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 根据网络情况，更新错误提示VIew
    override fun showErrorView(
        activity: Activity?,
        type: Int,
        list: MutableList<DynamicNotifyMsg>,
        dynamicEnergyId: Int,
        listener: UpdateListener?
    ) {
        if (activity == null) return
        // With type 1, a non-empty list hides the empty panel, and an empty one shows the tip
        // chosen by dynamicEnergyId with the button hidden. Any other type with an empty list
        // shows the error text and a retry button wired to onRetryClick.
        if (type == 1) {
            if (list.size > 0) {
                activity?.findViewById<LinearLayout>(LiveR.id.nullLl)?.visibility = View.GONE
            } else {
                // list为空时显示空布局数据
                Logger.log("DynamicNotifyManager_互动通知列表数据为空：--${list.size}")
                activity?.findViewById<TextView>(LiveR.id.nullTip)?.text =
                    getEmptyTip(activity, dynamicEnergyId)
                activity?.findViewById<ImageView>(LiveR.id.nullIcon)
                    ?.setImageResource(R.mipmap.leliao_lib_icon_null_home_empty)

                activity?.findViewById<LinearLayout>(LiveR.id.nullLl)?.visibility = View.VISIBLE
                activity.findViewById<TextView>(LiveR.id.nullBtn)?.visibility = View.GONE
            }
        } else {
            // 网络连接异常
            if (list.size > 0) {
                activity?.findViewById<LinearLayout>(LiveR.id.nullLl)?.visibility = View.GONE
            } else {
                Logger.log("DynamicNotifyManager_互动通--网络情况--无网--列表没数据= ${list.size}")
                activity?.findViewById<LinearLayout>(LiveR.id.nullLl)?.visibility = View.VISIBLE
                activity?.findViewById<TextView>(LiveR.id.nullTip)?.text =
                    CommonUtils.getString(R.string.error_null)
                activity?.findViewById<ImageView>(LiveR.id.nullIcon)
                    ?.setImageResource(R.mipmap.leliao_lib_icon_null_home_empty)
                activity?.findViewById<TextView>(LiveR.id.nullBtn)?.visibility = View.VISIBLE
                activity?.findViewById<TextView>(LiveR.id.nullBtn)?.text =
                    CommonUtils.getString(R.string.error_btn)
                // The listener is replaced each time this branch runs, so the retry reaches the
                // listener from the latest call.
                activity?.findViewById<TextView>(LiveR.id.nullBtn)
                    ?.setOnClickListener { v -> onRetryClick(listener, v) }
            }
        }
    }

    private fun onRetryClick(listener: UpdateListener?, v: View?) {
        Logger.log("DynamicNotifyManager_点击重试--网络情况--${!NetworkUtil.isConnected()}")
        // While offline, the retry only shows a toast; when connected, onUpdate(1) goes to the
        // listener.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.showToast(CommonUtils.getString(R.string.no_network_toast))
            return
        }
        listener?.onUpdate(1)
    }

    // 动态列表原数据list，新增list2，new_list为原列表的副本
    override fun getDedList(
        list: MutableList<DynamicNotifyMsg>,
        list2: MutableList<DynamicNotifyMsg>
    ): MutableList<DynamicNotifyMsg> {
        var new_list: MutableList<DynamicNotifyMsg>
        // new_list is a copy taken before any additions, so each new item is compared only against
        // items already present, not against items appended from list2 in this call.
        new_list = ArrayList(list)

        // 加载新增页数时，去重添加列表数据
        Logger.log("DynamicNotifyManager_去重__总列表= ${list.size}")
        Logger.log("DynamicNotifyManager_去重__加载新增的列表= ${list2.size}__列表= $list2")
        Logger.log("DynamicNotifyManager_去重__new的列表= ${new_list.size}")
        var exist: Boolean
        // Example: list ids [a, b] and list2 ids [b, c]. b matches the copy and is skipped, c is
        // appended, and list becomes [a, b, c]. TextUtils.equals treats two null ids as equal.
        for (i in list2) {
            exist = true
            for (j in new_list) {
                // 动态id相同则不再添加
                if (TextUtils.equals(i.getId(), j.getId())) {
                    Logger.log("DynamicNotifyManager_去重__id相同= ${i.getId()}原数据id= ${j.getId()}")
                    exist = false
                    break
                }
            }
            if (exist) list.add(i)
        }
        Logger.log("DynamicNotifyManager_去重__最终得到的列表= ${list.size}")
        // The caller's list is changed in place and returned as the same object.
        return list
    }
}
