/*
 * Shows a web page in a dialog by placing MyWebFragment in its content area, with width and
 * styling chosen by an integer mode. setUrl and setMode must be called before the dialog's view is
 * built, because initView and getDialogWidth read the stored values. The URL gets userId and
 * tagUserId query parameters unless it already contains userId.
 */
package zyxd.ycm.live.web

import a8.gone
import a8.roundCorners
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.leliao.liao.R
import com.jaltavel.baselibrary.base.BaseDialogFragment
import kotlin.math.roundToInt
import app.common.AppConfig
import app.common.AppSettings2
import app.common.FragmentHelper
import app.common.Logger
import app.common.OperatorViewHelper

class WebDialog : BaseDialogFragment() {

    override fun getLayoutId(): Int {
        return R.layout.leliao_dialog_webview
    }

    /**
     * Mode 2 uses the full screen width; every other mode uses 80 percent, rounded, so a 1080 px
     * screen gives 864 px.
     */
    override fun getDialogWidth(): Int {
        val screenWidth = OperatorViewHelper.screenWidth()
        return when (mode) {
            2 -> screenWidth
            else -> (screenWidth * 0.8f).roundToInt()
        }
    }

    override fun initView(view: View) {
        super.initView(view)
        val backIv = view.findViewById<View>(R.id.backIv)
        backIv?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        var loadUrl = url
        val pUserId = AppConfig.tagUserId
        if (loadUrl != null && !loadUrl.contains("userId")) {
            loadUrl = if (url?.contains("?") == true) {
                "$url&userId=${AppSettings2.getMUserId2()}&tagUserId=$pUserId"
            } else {
                "$url?userId=${AppSettings2.getMUserId2()}&tagUserId=$pUserId"
            }
        }
        // The fragment receives the final URL through the myWebUrl argument.
        val fragment: Fragment = MyWebFragment().apply {
            arguments = Bundle().apply {
                putString("myWebUrl", loadUrl)
            }
        }
        Logger.info("WebDialog", loadUrl)
        FragmentHelper.replaceFragment(childFragmentManager, fragment, R.id.contentLayout)
        // Mode 0 gives a white content area with rounded corners, 1 hides the background and the
        // title bar, 2 keeps the layout as is, and 3 makes the content transparent with rounded
        // corners; other values change nothing here.
        when (mode) {
            0 -> {
                val viewById = view.requireViewById<View>(R.id.contentLayout)
                viewById.setBackgroundColor(Color.WHITE)
                viewById.roundCorners(10f)
            }
            1 -> {
                view.requireViewById<View>(R.id.backgroundView).gone()
                view.requireViewById<View>(R.id.titleLayout).gone()
            }
            2 -> {
            }
            3 -> {
                val viewById2 = view.requireViewById<View>(R.id.contentLayout)
                viewById2.setBackgroundColor(Color.TRANSPARENT)
                viewById2.roundCorners(10f)
            }
        }
    }

    private var url: String? = null
    /**
     * Defaults to 0, the white rounded style at 80 percent width.
     */
    private var mode: Int = 0

    fun setMode(mode: Int) {
        this.mode = mode
    }

    fun setUrl(url: String?) {
        this.url = url
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
