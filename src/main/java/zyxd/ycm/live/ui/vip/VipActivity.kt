package zyxd.ycm.live.ui.vip

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.leliao.liao.R

/** The VIP center page that the VIP dialogs open. */
class VipActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.leliao_activity_vip)
    }
}
