package zyxd.ycm.live.ui.activity

import android.widget.TextView
import com.leliao.liao.R
import zyxd.ycm.live.base.BaseActivity
import zyxd.ycm.live.utils.BusinessHelper

/** The privacy settings page of the settings hub. */
class ActivityPrivateSet : BaseActivity() {

    override fun attachLayoutRes(): Int = R.layout.leliao_activity_plain_page

    override fun initView() {
        BusinessHelper.initBackView(this, "隐私设置")

    }
}
