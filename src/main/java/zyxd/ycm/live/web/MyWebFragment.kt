package zyxd.ycm.live.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import dg.WebViewConfigurator
import zyxd.ycm.live.utils.AppUtil

/**
 * An H5 page inside another screen (WebDialog): loads its "myWebUrl" argument with the app's
 * WebView settings and keeps links inside.
 */
class MyWebFragment : Fragment() {
    private var webView: WebView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = WebView(requireContext())
        WebViewConfigurator.getInstance().configure(view)
        view.webViewClient = WebViewClient()
        view.loadUrl(AppUtil.getWebUrl(arguments?.getString("myWebUrl")))
        webView = view
        return view
    }

    override fun onDestroyView() {
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }
}
