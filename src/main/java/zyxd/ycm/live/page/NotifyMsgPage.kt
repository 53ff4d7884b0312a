package zyxd.ycm.live.page

import android.widget.TextView
import com.leliao.liao.R
import zyxd.ycm.live.base.BaseActivity
import zyxd.ycm.live.utils.BusinessHelper

/** The message-notification settings page of the settings hub. */
class NotifyMsgPage : BaseActivity() {

    override fun attachLayoutRes(): Int = R.layout.leliao_activity_plain_page

    override fun initView() {
        BusinessHelper.initBackView(this, "消息通知")

    }
}
