package zyxd.ycm.live.ui.activity

import android.widget.TextView
import com.leliao.liao.R
import zyxd.ycm.live.base.BaseActivity
import zyxd.ycm.live.utils.BusinessHelper

/** About the app: the version, and a newer version's title and notes when the update check found one (extras code, title, desc, url). */
class ActivityAboutApp : BaseActivity() {

    override fun attachLayoutRes(): Int = R.layout.leliao_activity_plain_page

    override fun initView() {
        BusinessHelper.initBackView(this, "关于我们")
        if (intent.getIntExtra("code", 0) != 0) {
            findViewById<TextView>(R.id.plainPageText).text =
                "${intent.getStringExtra("title") ?: ""}\n${intent.getStringExtra("desc") ?: ""}"
        }
    }
}
