package zyxd.ycm.live.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.leliao.liao.R
import zyxd.ycm.live.base.MyBaseActivity2
import zyxd.ycm.live.utils.AppUtil

/**
 * 真人认证页: takes the verification photo (CustomCameraActivity) and hands it to the confirm page
 * (RealPersonVerifySubmitActivity) with the page the verification was opened from.
 */
class RealPersonVerifyActivity : MyBaseActivity2() {
    companion object {
        /** The open verification page, so the confirm page can close it; null when none is open. */
        @JvmStatic
        var mActivity: Activity? = null
    }

    private var fromActivity = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.leliao_activity_real_person_verify)
        mActivity = this
        fromActivity = intent?.getStringExtra("fromActivity") ?: ""
        AppUtil.initBackView(this, "真人认证", 0, false, null)
        findViewById<android.view.View>(R.id.realPersonVerifyTake).setOnClickListener {
            startActivityForResult(Intent(this, CustomCameraActivity::class.java), 909)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val path = data?.getStringExtra("path")
        if (requestCode != 909 || resultCode != Activity.RESULT_OK || TextUtils.isEmpty(path)) return
        startActivity(Intent(this, RealPersonVerifySubmitActivity::class.java)
            .putExtra("fromActivity", fromActivity)
            .putExtra("verifyPhotoPathLocal", path))
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mActivity === this) mActivity = null
    }
}
