/*
 * Asks pushNotice2 for the current user's switches and turns the reply into a PushNoticeInfo array
 * by a JSON round trip. It shows one row per switch: b as the label and c as the state text. A tap
 * sends the opposite state through pushButton2.
 */
package zyxd.ycm.live.page

import android.widget.TextView
import com.jaltavel.baselibrary.bean.PushButtonRequest
import com.jaltavel.baselibrary.bean.PushNoticeInfo
import com.jaltavel.baselibrary.bean.PushNoticeRequest
import com.leliao.liao.R
import app.api.ApiRequests
import app.common.CommonUtils
import app.common.JsonUtil
import zyxd.ycm.live.base.BaseActivity
import zyxd.ycm.live.utils.BusinessHelper
import zyxd.ycm.live.utils.PlainRows

/** The message-notification settings page of the settings hub: the switches pushNotice2 gives, each turned by pushButton2. */
class NotifyMsgPage : BaseActivity() {

    override fun attachLayoutRes(): Int = R.layout.leliao_activity_rows_page

    override fun initView() {
        BusinessHelper.initBackView(this, "消息通知")
        ApiRequests.pushNotice2(PushNoticeRequest(CommonUtils.getUserId())) { data ->
            val switches = JsonUtil.fromJson<Array<PushNoticeInfo>>(JsonUtil.toJson(data), Array<PushNoticeInfo>::class.java)
                ?: return@pushNotice2
            val list = PlainRows.clear(this, null)
            for (item in switches) {
                // lateinit lets the click handler reach the row's own TextView, which exists only
                // once PlainRows.add returns.
                lateinit var action: TextView
                action = PlainRows.add(list, item.b, stateText(item.c)) {
                    // The new state comes from the shown text: "已开启" gives 0, and anything else
                    // gives 1.
                    val on = if (action.text.toString() == stateText(1)) 0 else 1
                    // The text changes only when the server answers code 0. Otherwise the row
                    // keeps its old state.
                    ApiRequests.pushButton2(PushButtonRequest(CommonUtils.getUserId(), item.a, on)) { code ->
                        if (code == 0) action.text = stateText(on)
                    }
                }
            }
        }
    }

    private fun stateText(on: Int) = if (on == 1) "已开启" else "已关闭"
}
