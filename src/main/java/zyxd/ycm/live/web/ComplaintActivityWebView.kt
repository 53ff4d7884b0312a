/*
 * Hosts a complaint web page in a WebView built in code, with a title bar stacked above it, and
 * exposes a JavaScript bridge named android so the page can ask for an album pick or close the
 * screen. onCreate runs initData, which builds the view, attaches the clients and the bridge,
 * shows the loading indicator and loads the URL from the intent. An album pick comes back through
 * onActivityResult with request code 188. The chosen image is compressed and uploaded off the main
 * thread, and its public URL is passed back to the page by calling the page's acceptUrl function
 * on the main handler. Back presses and the title bar's back button share back(), which steps
 * through page history before finishing.
 */
package zyxd.ycm.live.web

import base.TaskRunner
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.JsPromptResult
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.common.PermissionHelper
import com.leliao.liao.R
import dg.WebViewConfigurator
import loading.LoadingManager
import j5.AlbumResult
import java.io.File
import k5.AlbumConfig
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.common.Logger
import app.common.PageRegistry
import app.common.StatusBarUtils
import app.common.createAlbumSelector
import app.common.dpToPx
import zyxd.ycm.live.base.MyBaseActivity2
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.utils.AppUtil
import zyxd.ycm.live.utils.DataUtil
import zyxd.ycm.live.utils.SettingUtil
import zyxd.ycm.live.utils.UploadListener
import zyxd.ycm.live.utils.UploadUtils

class ComplaintActivityWebView : MyBaseActivity2() {

    private var webView: WebView? = null
    private var titleView: TextView? = null
    private var isGoingBack = false // 是否已在网页内执行过回退
    private var titleBarHeight = 0 // 标题头部的高度

    private val tag = "投诉页："
    private var url: String = ""

    /**
     * Wraps the WebView in a vertical LinearLayout under the inflated title bar and adds it with
     * addContentView, so it sits on top of the layout set in onCreate instead of replacing it. The
     * title starts as the myWebTitle extra and is later replaced by page titles that pass the
     * filter in onReceivedTitle.
     */
    private fun addTopLayout(webView: WebView) {
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        val params = LinearLayout.LayoutParams(-1, -1)

        val title = intent?.getStringExtra("myWebTitle")
        val topView = View.inflate(this, R.layout.leliao_view_top_layout, null)
        // The height is computed once as 50dp in pixels and then reused; zero marks it as not yet
        // set.
        if (titleBarHeight == 0) {
            titleBarHeight = dpToPx(50.0f)
        }
        val headParams = LinearLayout.LayoutParams(-1, -2)
        headParams.height = titleBarHeight
        topView.layoutParams = headParams
        val tvTitle = topView.findViewById<TextView>(R.id.topViewTitle)
        titleView = tvTitle
        titleView?.text = title
        layout.addView(topView)
        val webParamsLayout = RelativeLayout.LayoutParams(-1, -1)
        layout.addView(webView, webParamsLayout)
        val topViewBack = topView.requireViewById<RelativeLayout>(R.id.topViewBack)
        topViewBack.setOnClickListener { back() }
        this.addContentView(layout, params)
    }

    private fun openAlbum() {
        try {
            val flag = SettingUtil.isHuaweiQ()
            Logger.debug(tag, "打开相册-是否是华为Q：$flag")
            createAlbumSelector(
                this,
                AlbumConfig.imageType(), false
            )
                .forResult(188) // 相册请求码
        } catch (e: Exception) {
            e.printStackTrace()
            AppUtil.showToast("打开相机异常")
        }
    }

    /**
     * Hands an uploaded image URL to the page by loading javascript:acceptUrl('<url>') in the
     * WebView, with the URL placed as is between single quotes. Posting to the main handler is
     * needed because the upload callback may run on another thread, and the WebView must be used
     * on its UI thread.
     */
    private fun sendUrlToWeb(url: String) {
        Logger.debug(this.tag, "安卓给 JS 传值（无重定向）---11$url")
        val methodParams = "javascript:acceptUrl('$url')"
        val methodParams1 = "javascript:acceptUrl('" + url + "','ui7_leliao_xiaomi')"
        val methodParams33 = "javascript:acceptUrl('" + url + "','ui7_leliao_xiaomi')"
        Logger.debug(this.tag, "安卓给 JS 传值（无重定向）methodParams---111$methodParams")
        Logger.debug(this.tag, "安卓给 JS 传值（无重定向）methodParams---22$methodParams1")
        Logger.debug(this.tag, "安卓给 JS 传值（无重定向）methodParams---33$methodParams33")
        PageRegistry.mainHandler.post {
            webView?.loadUrl(methodParams)
        }
    }

    private fun setupChromeClient(webView: WebView?) {
        webView?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(webView: WebView, i: Int) {
                super.onProgressChanged(webView, i)
                Logger.debug(tag, "-网页加载进度：$i%")
                // Full progress hides the loading indicator; onPageFinished and both error
                // callbacks also hide it.
                if (i == 100) {
                    LoadingManager.getInstance().dismiss()
                }
            }

            override fun onReceivedTitle(webView: WebView, title: String) {
                super.onReceivedTitle(webView, title)
                // Titles that are empty, contain http, or are 15 or more characters long are
                // ignored and the previous text stays; for example, a 20-character title leaves
                // the bar unchanged.
                if (TextUtils.isEmpty(title) || title.contains("http") || title.length >= 15) {
                    return
                }
                Logger.debug(tag, "标题：$title")
                // 回退到空白页时直接关闭页面
                if (isGoingBack && "about:blank" == title) {
                    finish()
                } else {
                    titleView?.text = title
                }
            }

            override fun onJsPrompt(webView: WebView, url: String, message: String, defaultValue: String, jsPromptResult: JsPromptResult): Boolean {
                return super.onJsPrompt(webView, url, message, defaultValue, jsPromptResult)
            }
        }
    }

    private fun setupWebViewClient(webView: WebView?) {
        webView?.webViewClient = object : WebViewClient() {
            override fun onPageStarted(webView: WebView?, url: String?, bitmap: Bitmap?) {
                super.onPageStarted(webView, url, bitmap)
                Logger.debug(tag, "-onPageStarted：$url")
                LoadingManager.getInstance().show(this@ComplaintActivityWebView)
            }

            override fun onPageFinished(webView: WebView?, url: String?) {
                super.onPageFinished(webView, url)
                LoadingManager.getInstance().dismiss()
            }

            // The activity's url field, not the request's own URL, is passed to openOutside
            // together with the request; when it returns true, the WebView does not load the
            // navigation itself.
            override fun shouldOverrideUrlLoading(webView: WebView, webResourceRequest: WebResourceRequest): Boolean {
                return WebViewConfigurator.getInstance().openOutside(this@ComplaintActivityWebView, url, webResourceRequest) || super.shouldOverrideUrlLoading(webView, webResourceRequest)
            }

            override fun onReceivedError(webView: WebView?, webResourceRequest: WebResourceRequest?, webResourceError: WebResourceError?) {
                super.onReceivedError(webView, webResourceRequest, webResourceError)
                var errorCode = 0
                var msg: String? = null
                if (webResourceError != null) {
                    errorCode = webResourceError.errorCode
                    msg = webResourceError.description?.toString()
                }
                Logger.debug(tag, "-onReceivedError 网络加载异常:$errorCode msg:$msg")
                LoadingManager.getInstance().dismiss()
            }

            override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
                // didCrash needs API 26; the dead view is destroyed and the page closed on any level.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (detail.didCrash()) {
                        Logger.info("MyWebView", "渲染进程崩溃了！退出码: ${detail.rendererPriorityAtExit()}")
                    } else {
                        Logger.info("MyWebView", "渲染进程因内存不足被终止")
                    }
                }
                WebViewConfigurator.getInstance().discard(view)
                // The field is cleared only if it still points to this dead view, so the destroy
                // call in onDestroy skips a view that was already discarded.
                if (this@ComplaintActivityWebView.webView === view) {
                    this@ComplaintActivityWebView.webView = null
                }
                finish()
                // Returning true tells WebView that the renderer loss was handled, so the app
                // process is not killed along with it.
                return true
            }

            override fun onReceivedSslError(webView: WebView?, sslErrorHandler: SslErrorHandler?, sslError: SslError?) {
                // The handler is cancelled first, so a page with a certificate error never loads;
                // the error is only logged and the loading indicator hidden.
                sslErrorHandler?.cancel()
                var errorCode = 0
                var msg = ""
                if (sslError != null) {
                    errorCode = sslError.primaryError
                    msg = sslError.toString()
                }
                Logger.debug(tag, "-onReceivedSslError 网络加载异常:$errorCode msg:$msg")
                LoadingManager.getInstance().dismiss()
            }
        }
    }

    /**
     * Used by the title bar button and by onBackPressed. When there is page history, it sets
     * isGoingBack and goes back one entry; otherwise it finishes the activity. The flag is only
     * reset in initData, so any later about:blank title closes the page.
     */
    private fun back() {
        if (webView?.canGoBack() == true) {
            isGoingBack = true
            webView?.goBack()
        } else {
            Logger.debug(tag, "-finish")
            finish()
        }
    }

    /**
     * Compresses the picked image in a GlobalScope coroutine, then uploads it under client/report/
     * with a name made of the current time in milliseconds plus .png. On success, the public URL
     * is built as source domain + client/report/ + user id + underscore + fileName and sent to the
     * page. The failure and progress callbacks do nothing.
     */
    private fun compressorAdnUploadImage(filePath: String) {
        Logger.debug(tag, "filePath: $filePath")
        GlobalScope.launch {
            AppUtil.compressImage(this@ComplaintActivityWebView, filePath) { file: File ->
                Logger.debug(tag, "压缩成功it：$file--absolutePath--${file.absolutePath}")

                val uploadListener = object : UploadListener {
                    override fun uploadSuccess(fileName: String, code: Int) {
                        Logger.debug(tag, "上传成功fileName：$fileName")
                        val path = DataUtil.getSourceDomain(this@ComplaintActivityWebView) +
                                "client/report/" + CacheData.mUserId + "_" + fileName
                        Logger.debug(tag, "上传成功url：$path")
                        sendUrlToWeb(path)
                    }

                    override fun uploadFail(errMsg: String) {}

                    override fun uploadProgress(totalSize: Long, uploadSize: Long) {}
                }

                UploadUtils.upload("client/report/", "${System.currentTimeMillis()}.png", file.absolutePath, 1, uploadListener, this@ComplaintActivityWebView, CacheData.mUserId)
            }
        }
    }

    private fun initData() {
        isGoingBack = false
        try {
            // Creating a WebView can throw Resources.NotFoundException; the fallback builds it
            // from a configuration context of the current activity with an empty Configuration.
            webView = WebView(this)
        } catch (e: Resources.NotFoundException) {
            Logger.log("advWebView 异常：$e")
            webView = WebView(PageRegistry.getCurrentActivity().createConfigurationContext(Configuration()))
        }
        webView?.let { addTopLayout(it) }
        // Configuration and both clients are set before loadUrl, so the very first load already
        // uses them; the bridge makes JsBridge visible to page scripts as window.android.
        WebViewConfigurator.getInstance().configure(webView)
        setupWebViewClient(webView)
        setupChromeClient(webView)
        webView?.addJavascriptInterface(JsBridge(), "android")
        LoadingManager.getInstance().show(this)

        // The URL from the myWebUrl extra is kept in the url field, which shouldOverrideUrlLoading
        // also reads for every navigation.
        url = intent?.getStringExtra("myWebUrl").toString()
        url = AppUtil.getWebUrl(url)
        val groupId = intent?.getIntExtra(WebViewConfigurator.EXTRA_GROUP_ID, 0) ?: 0
        // A positive group id is appended as &g=<id>; for id 7 the URL ends in &g=7, while 0 or a
        // missing extra adds nothing.
        if (groupId > 0) {
            url += "&g=$groupId"
        }
        Logger.info(tag, "加载的url链接:$url")
        webView?.loadUrl(url)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result carrying the request code 188 from openAlbum is handled;
        // cancelled picks are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            selectSource(data)
        }
    }

    /**
     * Reads the picked items from the result intent and uploads only the first path; an empty
     * selection returns early.
     */
    private fun selectSource(intent: Intent?) {
        Logger.debug(tag, "相册数据回调")
        val list = AlbumResult.obtainSelected(intent)
        if (list.isEmpty()) return
        val picPath = SettingUtil.getPicPath(list)
        if (picPath.size < 0) return
        compressorAdnUploadImage(picPath[0])
    }

    /**
     * Methods marked JavascriptInterface are called by page scripts on a WebView background
     * thread, not on the main thread.
     */
    inner class JsBridge {
        @JavascriptInterface
        fun close() { /* 空实现 */ }

        @JavascriptInterface
        fun openPhotoAlbum() {
            Logger.debug(tag, "js 调打开相册方法 openPhotoAlbum")
            // The permission request is run through TaskRunner with both storage permissions; the
            // Runnable passed as its callback opens the album.
            TaskRunner.execute {
                PermissionHelper.request(
                    this@ComplaintActivityWebView,
                    Runnable {
                        openAlbum()
                    },
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"
                )
            }
        }

        @JavascriptInterface
        fun acceptUrl(imgUrl: String) {
            Logger.debug(tag, "--acceptUrl--android端获取的url返给js$imgUrl")
        }

        @JavascriptInterface
        fun jumpToMinePage() {
            Logger.debug(tag, "--jumpToMinePage--关掉当前页跳转回上一页面")
            // Closes this activity so the user returns to the previous screen.
            finish()
        }
    }

    override fun onBackPressed() {
        // back() goes back inside the page and finishes only at its first page (super first
        // finished the page at once, so back never moved inside it).
        back()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBarColor(this, -1)
        StatusBarUtils.setLightStatusBar(this, true)
        // The layout set here stays underneath the layout that addTopLayout later adds with
        // addContentView.
        setContentView(R.layout.leliao_activity_nothing_layout)
        initData()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.log("webView销毁进程")
        // destroy is skipped when onRenderProcessGone has already cleared the field after the
        // renderer was lost.
        webView?.destroy()
    }

    override fun onRestart() {
        super.onRestart()
        // Each time the activity returns from the background, the page's close function is called,
        // if the page defines one.
        webView?.loadUrl("javascript:close()")
    }
}
