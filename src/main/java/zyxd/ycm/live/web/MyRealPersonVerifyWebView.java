/*
 * Shows a real-name verification web page in a WebView under a native title bar, and links the
 * page's script to native features. The script calls the methods registered under the name android
 * to pick a photo, open support or home, or start an identity check. A picked photo is compressed
 * and uploaded on a worker thread, and its address goes back to the page through acceptUrl. The
 * identity check either posts details to the server and runs the face check, or leaves through an
 * Alipay link whose return intent comes back to this activity. A passed check reloads the start
 * URL with status=1. onCreate must run initData before reading the launch intent, because only
 * initData sets verifyUrl.
 */
package zyxd.ycm.live.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.face.api.ZIMFacade;
import com.alipay.face.api.ZIMFacadeBuilder;
import com.jaltavel.baselibrary.bean.AliSdkRequest;
import com.jaltavel.baselibrary.bean.MapLocation;
import app.api.ApiCallback;
import app.api.ApiRequests;
import app.common.ToastUtil;
import zyxd.ycm.live.data.CacheData;
import com.leliao.liao.R;

import loading.LoadingManager;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

import k5.AlbumConfig;
import j5.AlbumResult;
import app.common.AlbumSelectorKt;

import com.blankj.utilcode.util.LogUtils;

import app.common.PageRegistry;
import app.common.AppLogger;
import app.common.AppSettings;
import app.common.AppSettings2;
import app.common.CommonUtils;

import zyxd.ycm.live.base.MyBaseActivity2;
import zyxd.ycm.live.ui.view.DialogTypeTwo;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.MFGT;
import zyxd.ycm.live.utils.SettingUtil;
import zyxd.ycm.live.utils.UploadUtils;

import dg.WebViewConfigurator;
import media.LocalMedia;

/**
 * The start URL comes from the intent extra myWebUrl. Every later reload appends &status=1 to it,
 * which forms an extra query parameter only when that URL already has a query string.
 */
public class MyRealPersonVerifyWebView extends MyBaseActivity2 {

    /**
     * Static, so all instances share it. The first title bar build computes 50 dp in pixels, and
     * later builds reuse the value.
     */
    private static int titleBarHeight;
    /**
     * Set as the dialog callback; it dismisses the dialog whatever result the dialog reports.
     */
    private static void closeDialog(DialogTypeTwo dialog, int result) {
        dialog.dismiss();
    }

    /**
     * initData registers this as window.android in the page. Its annotated methods run on a
     * WebView background thread rather than the main thread, which is why saveQRCode and
     * jumpToHomePage post their UI work to the main handler.
     */
    public class WebJsBridge {


        @JavascriptInterface
        public void openPhotoAlbum() {
            AppLogger.info("MyRealPersonVerifyWebView_js 调打开相册方法 openPhotoAlbum");
            openPhotoPicker();
        }

        /**
         * Posted from saveQRCode so the dialog is built on the main thread.
         */
        private void showCloseDialogOnUi() {
            showCloseDialog();
        }


        @JavascriptInterface
        public void jumpCustomerPage() {
            // 跳转到客服页面
            AppLogger.info("MyRealPersonVerifyWebView_实名认证页跳转星语客服--");
            AppUtil.startCustomerWeb(MyRealPersonVerifyWebView.this);
        }


        @JavascriptInterface
        public void jumpToHomePage() {
            AppLogger.info("MyRealPersonVerifyWebView_实名认证 WebView-jumpToHomePage");

            // 跳转到首页，1 秒后关闭当前页
            MFGT.INSTANCE.gotoHomeActivity(MyRealPersonVerifyWebView.this);

            // The one-second delay lets the home screen start before this page finishes.
            // finishPage catches any exception from finish(), so the posted task cannot break the
            // handler.
            PageRegistry.mainHandler.postDelayed((Runnable) WebJsBridge.this::finishPage, 1000);
        }



        private void finishPage() {
            try {
                AppLogger.info("MyRealPersonVerifyWebView_实名认证--页面finsh");

                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @JavascriptInterface
        public void saveQRCode() {
            // Only shows the close dialog on the main thread; nothing is stored here.
            PageRegistry.mainHandler.post((Runnable) WebJsBridge.this::showCloseDialogOnUi);
        }

        @JavascriptInterface
        public void jumpToVerifyPage() {
            AppLogger.info("MyRealPersonVerifyWebView_js 调回到上一个页面（实名认证页）方法 jumpToVerifyPage");
            finish();
        }


        @JavascriptInterface
        public void title(String title) {
            AppLogger.info("title:" + title);
        }

        @JavascriptInterface
        public void openAliYunAuth(Object certInfos, int certModel) {
            AppLogger.info("阿里云实名认证--开始--身份信息= " + certInfos + "--类型= " + certModel);

            // Model 2 skips the device meta info: the server takes just the identity details, and
            // the page closes once they are accepted.
            if (certModel == 2) {
                startAliYunAuth("", certInfos, certModel);
                return;
            }

            String metaInfos = ZIMFacade.getMetaInfos(PageRegistry.getApplication());
            AppLogger.info("阿里云实名认证--拿参数= " + metaInfos);

            // When the device meta info is empty the call ends here, with no toast and no reply to
            // the page.
            if (!TextUtils.isEmpty(metaInfos)) {
                AppLogger.info("阿里云实名认证--请求客户端");
                startAliYunAuth(metaInfos, certInfos, certModel);
            }
        }
    }

    /**
     * Sends the page's identity details to the server: certModel 2 (ID photos only) is done once
     * the server has them; otherwise the server's certify id starts the face check, and a passed
     * check reloads the page with status=1, as the Alipay return does.
     */
    private void startAliYunAuth(String metaInfos, Object certInfos, int certModel) {
        // certInfos: the page's JSON {name, cardNumber, picPerson, picGuoHui}
        org.json.JSONObject info;
        // A payload that is not valid JSON becomes an empty object. Each optString below then
        // yields an empty string, and the request is still sent.
        try {
            info = new org.json.JSONObject(String.valueOf(certInfos));
        } catch (org.json.JSONException e) {
            info = new org.json.JSONObject();
        }
        AliSdkRequest request = new AliSdkRequest(CacheData.INSTANCE.getMUserId(), metaInfos, certModel,
                info.optString("name"), info.optString("cardNumber"), info.optString("picPerson"), info.optString("picGuoHui"));
        ApiRequests.submitAliYunAuth(request, new ApiCallback() {
            @Override
            public void onSuccess(Object result, String msg, int code, int extra) {
                super.onSuccess(result, msg, code, extra);
                if (certModel == 2) {
                    finish();
                    return;
                }
                // The certify id comes from getA() on the result. Any other result type, or an
                // empty id, ends the flow with no message.
                if (result instanceof MapLocation && !TextUtils.isEmpty(((MapLocation) result).getA())) {
                    verifyFace(((MapLocation) result).getA());
                }
            }

            @Override
            public void onFail(String msg, int code, int extra) {
                super.onFail(msg, code, extra);
                AppLogger.info("阿里云实名认证--提交信息失败= " + code + msg);
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Runs the face check for the certify id the server returned; only code 1000 counts as passed.
     * The reload is posted to the main handler because the WebView must be driven from the main
     * thread.
     */
    private void verifyFace(String certifyId) {
        ZIMFacade zim = ZIMFacadeBuilder.create(this);
        zim.verify(certifyId, true, new java.util.HashMap<>(), response -> {
            AppLogger.info("阿里云实名认证--结果--code= " + response.code);
            if (response.code == 1000) {
                PageRegistry.mainHandler.post(() -> loadUrl(verifyUrl + "&status=1"));
            } else {
                // Any code other than 1000 only shows a toast; the page stays as it is.
                ToastUtil.show("认证失败，请退出重新开始");
            }
            return true;
        });
    }


    /**
     * Prefix for the debug log lines of the chooser and progress callbacks.
     */
    private final String logTag = "MyRealPersonVerifyWebView_";

    /*支付宝拉起*/
    private final String url = "https://render.alipay.com/p/s/i/?scheme=alipays%3A%2F%2Fplatformapi%2Fstartapp%3FappId%3D20000067%26url%3Dhttps%253A%252F%252Fcustweb.alipay" +
            ".com%252Fcertify%252Fopen%252Fpersonal%252Fdispatch%252F%253Falipay_exterface_invoke_assign_target%253Dinvoke_6493942a50c0f9d1297226a9c19cd454%2526alipay_exterface_invoke_assign_sign%253D_xe_aonk_d_rb_zy_q_m_hhr_g_m8_k0tfef_nhp%25252B_apj932h%25252Bd6hxxn_ed%25252B_rug_r_uozw%25253D%25253D%26closeCurrentWindow%3DYES%26startMultApp%3DYES%" +
            "26appClearTop%3Dfalse";
    /**
     * Last external scheme link opened. A later link ending in .apk is replaced by it in
     * shouldOverrideUrlLoading.
     */
    private String lastIntentUrl;


    private WebView webView;
    /**
     * Empty until initData reads the intent; it is the base for every status=1 reload.
     */
    private String verifyUrl = "";
    /**
     * Allows one fallback load of the url field after an external launch fails. onResume sets it
     * back to true.
     */
    private boolean canRetryLoad = true;
    /**
     * Holds the page's file chooser callback from onShowFileChooser until onActivityResult answers
     * it. It is then cleared so it is answered only once.
     */
    private ValueCallback mUploadCallbackAboveL;
    private TextView titleView;


    /**
     * Compression and upload run on a new thread so the main thread is not held up. Errors only
     * reach the log, and the page gets no reply.
     */
    private void uploadLocalImage(String filePath, Context context) {
        AppLogger.info("filePath=  " + filePath);
        new Thread(() -> compressImage(filePath, context)).start();

    }

    public static boolean isAlipayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * Acts only on a data URI whose action query parameter is userAuthReturn, for example a return
     * link ending ?action=userAuthReturn; that reloads the start URL with status=1. A null intent,
     * no data URI, or any other action is ignored.
     */
    private void handleSchemeReturn(Intent intent, String source) {
        AppLogger.error(source, "MyRealPersonVerifyWebView_实名认证回传值");
        if (intent == null) {
            return;
        }
        AppLogger.error("MyRealPersonVerifyWebView_实名认证 WebView-",
                "getSchemeData: -" + "DataString->" + intent.getDataString());

        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }
        AppLogger.error("MyRealPersonVerifyWebView_实名认证 WebView-",
                "getSchemeData: -" + "queryString->" + uri.getQuery());
        AppLogger.error("MyRealPersonVerifyWebView_实名认证 WebView-",
                "getSchemeData: -" + "queryParameter->" + uri.getQueryParameter("action"));

        String action = uri.getQueryParameter("action");
        if (action != null && action.equals("userAuthReturn")) {
            final String myUrl = verifyUrl + "&status=1";
            AppLogger.info("MyRealPersonVerifyWebView_实名认证加载的ur链接: onResume加参--" + myUrl);
            // Posted to the main handler, so the reload runs after the current lifecycle call
            // returns rather than during it.
            PageRegistry.mainHandler.post(() -> loadUrl(myUrl));
        }
    }


    /**
     * AppUtil.compressImage hands the compressed file to the callback, which starts the upload. An
     * exception while starting is only logged.
     */
    private void compressImage(String filePath, Context context) {
        try {
            AppUtil.compressImage(this, filePath, (File file) -> uploadCompressedFile(context, file));
        } catch (Exception e) {
            AppLogger.error("MyRealPersonVerifyWebView_实名认证上传图片异常", "msg= " + e.getMessage() + "--e= " + e);
            e.printStackTrace();
        }
    }

    /**
     * The file is stored under client/video-auth/img/ with the current time in milliseconds plus
     * .png as its name, for example 1700000000000.png. The listener turns the reported name into
     * the address sent to the page.
     */
    private void uploadCompressedFile(Context context, File file) {

        AppLogger.info("MyRealPersonVerifyWebView_压缩成功it：file.absolutePath= " + file.getAbsolutePath());
        ImageUploadListener listener = new ImageUploadListener(MyRealPersonVerifyWebView.this, context);

        UploadUtils.INSTANCE.upload("client/video-auth/img/", (System.currentTimeMillis()) + ".png",
                file.getAbsolutePath(), 1, listener, MyRealPersonVerifyWebView.this, AppSettings2.INSTANCE.getMUserId2());
    }


    /**
     * Does nothing before initData has built the WebView. Reloads from here pass through the
     * configurator's reset first, while the first load in initData calls webView.loadUrl directly.
     */
    private void loadUrl(String myUrl) {
        if (webView == null) {
            return;
        }

        // 加载前先调用配置器的 reset(webView)
        WebViewConfigurator.getInstance().reset(webView);

        webView.loadUrl(myUrl);
    }

    private void onBackClick(View v) {
        back();
    }

    /**
     * Builds the WebView, places it under the title bar, configures it, registers the script
     * bridge and loads the URL from myWebUrl. Both clients and the bridge are set before that
     * load, so the first page already has them.
     */
    public void initData() {
        try {
            // If building the WebView throws Resources.NotFoundException, a second attempt uses a
            // context made from an empty Configuration.
            webView = new WebView(this);
        } catch (Resources.NotFoundException e) {
            AppLogger.info("MyRealPersonVerifyWebView_realPerson WebView 异常：" + e);
            Configuration configuration = new Configuration();
            webView = new WebView(createConfigurationContext(configuration));
        }

        // 创建标题栏，并把 WebView 放入布局中
        setupTitleBar(webView);

        WebViewConfigurator.getInstance().attach(webView);

        // 仅在可调试包中开启 WebView 调试模式
        boolean debuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        WebView.setWebContentsDebuggingEnabled(debuggable);

        // 再通过反射开启一次

        try {
            Class<?> webViewClass = Class.forName("android.webkit.WebView");
            Method setDebugMethod = webViewClass.getMethod("setWebContentsDebuggingEnabled", boolean.class);
            if (setDebugMethod != null) {
                setDebugMethod.setAccessible(true);
                setDebugMethod.invoke(null, debuggable); // 静态方法，传 null
            }
        } catch (Exception e) {
            // 忽略
        }

        setWebClient(webView);
        setChromeClient(webView);

        webView.addJavascriptInterface(new WebJsBridge(), "android");

        Intent intent = getIntent();
        verifyUrl = intent.getStringExtra("myWebUrl");
        AppLogger.info("MyRealPersonVerifyWebView_实名认证加载的url链接:" + verifyUrl);
        webView.loadUrl(verifyUrl);
    }

    /**
     * Builds a vertical layout: the inflated title bar at a fixed titleBarHeight, with the WebView
     * below it. addContentView adds it on top of the layout set in onCreate. The back button runs
     * back(), the same path as the system back key.
     */
    private void setupTitleBar(WebView webView2) {
        LinearLayout titleBarLayout = new LinearLayout(this);
        titleBarLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        View topTitleBar = View.inflate(this, R.layout.leliao_view_top_layout, null);

        // Zero means no instance has measured the height yet.
        if (titleBarHeight == 0) {
            titleBarHeight = CommonUtils.dpToPx(50.0F);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.height = titleBarHeight;
        topTitleBar.setLayoutParams(params);

        titleView = topTitleBar.findViewById(R.id.topViewTitle);
        if (titleView != null) {
            titleView.setText("实名认证");
        }

        titleBarLayout.addView(topTitleBar);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        // 把 WebView 放在标题栏下方
        titleBarLayout.addView(webView2, lp);

        // 绑定标题栏返回按钮事件
        RelativeLayout topBack = topTitleBar.findViewById(R.id.topViewBack);
        topBack.setOnClickListener(this::onBackClick);

        addContentView(titleBarLayout, layoutParams);
    }


    private void setChromeClient(WebView webView) {
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A page title replaces the fixed heading only when it is non-empty, contains no
                // http and is under 15 characters. For example, a title that is a bare URL keeps
                // the old heading.
                if (!TextUtils.isEmpty(title)
                        && !title.contains("http")
                        && title.length() < 15) {
                    // 动态设置标题
                    if (titleView != null) {
                        titleView.setText("" + title);
                    }

                }

            }


            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, final FileChooserParams fileChooserParams) {
                AppLogger.debug(logTag + "onShowFileChooser:");
                // Keeps the callback so onActivityResult can answer it. Returning true tells the
                // WebView this code has taken over the chooser and will call the callback later.
                mUploadCallbackAboveL = filePathCallback;
                AppUtil.openAlbum(MyRealPersonVerifyWebView.this);

                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LogUtils.d(logTag + "实名认证 WebView-" + "网页加载进度：" + newProgress + "%");

                // Hides the loading overlay at 100 percent. onPageFinished and both error
                // callbacks hide it as well.
                if (newProgress == 100) {
                    LoadingManager.getInstance().hide();
                }
            }
        });
    }

    private void setWebClient(WebView webView) {
        /*
         * 监听WevView 加载html 文件内部所有的资源内容
         */
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Every page start, including each status=1 reload, shows the loading overlay
                // again.
                LoadingManager.getInstance().show(MyRealPersonVerifyWebView.this);
                AppLogger.info("MyRealPersonVerifyWebView_实名认证 WebView-onPageStarted url" + url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Stays 0 with a null message when no error object is given, so the log line is
                // still written.
                int code = 0;
                String msg = null;
                if (error != null) {
                    code = error.getErrorCode();
                    if (null != error.getDescription()) {
                        msg = error.getDescription().toString();
                    }
                }
                AppLogger.info("MyRealPersonVerifyWebView_实名认证 WebView-onReceivedError 网络加载异常:" + code + " msg:" + msg);
                LoadingManager.getInstance().hide();
            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                return super.shouldOverrideKeyEvent(view, event);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LoadingManager.getInstance().hide();
                AppLogger.info("MyRealPersonVerifyWebView_实名认证 WebView-onPageFinished url" + url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时取消加载
                handler.cancel();
                int code = 0;
                String msg = "";
                if (error != null) {
                    code = error.getPrimaryError();
                    msg = error.toString();
                }
                AppLogger.info("MyRealPersonVerifyWebView_实名认证 WebView-onReceivedSslError 网络加载异常:" + code + " msg:" + msg);
                LoadingManager.getInstance().hide();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                AppLogger.info("MyRealPersonVerifyWebView_实名认证 WebView-支付宝：shouldOverrideUrlLoading：" + url);
                if (url == null) {
                    AppLogger.info("MyRealPersonVerifyWebView_实名认证 WebView-url为空：" + url);
                    return false;
                }

                // 当检测不到支付宝
                if (!isAlipayInstalled(MyRealPersonVerifyWebView.this)) {
                    AppLogger.info("MyRealPersonVerifyWebView_实名认证 WebView-支付宝检测有支付宝跳转：" + url);
                    Uri uri = Uri.parse("https://d.alipay.com");//此地址为支付宝下载地址
                    MyRealPersonVerifyWebView.this.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    return true;
                }

                // A link ending in .apk is replaced with the last external scheme link. If none
                // has been opened yet, url becomes null, startsWith throws, and the catch below
                // handles it.
                if (url.endsWith(".apk")) {
                    url = lastIntentUrl;
                    AppLogger.info("MyRealPersonVerifyWebView_实名认证 WebView-支付宝检测链接带有.apk：" + lastIntentUrl);
                }
                try {
                    // Only these four schemes leave the WebView. startActivity throws when no app
                    // handles the link, and the catch below turns that into the fallback.
                    if (url.startsWith("weixin://") //微信
                            || url.startsWith("alipays://") //支付宝
                            || url.startsWith("mailto://") //邮箱
                            || url.startsWith("tel://")//电话
                    ) {
                        lastIntentUrl = url;
                        AppLogger.info("MyRealPersonVerifyWebView_实名认证 WebView-支付宝检测有支付宝跳转alipays：" + url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }

                } catch (Exception e) {
                    Activity context = MyRealPersonVerifyWebView.this;
                    // The first failure since the last resume loads the url field in the WebView;
                    // a second failure asks the user to install Alipay.
                    if (canRetryLoad) {
                        canRetryLoad = false;
                        view.loadUrl(MyRealPersonVerifyWebView.this.url);
                    } else {
                        new AlertDialog.Builder(context)
                                .setMessage("未检测到支付宝客户端，请安装后重试。")
                                .setPositiveButton("立即安装", (dialog, which) -> {
                                    Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, alipayUrl));
                                })
                                .setNegativeButton("取消", null)
                                .show();
                    }
                    // Returns true on both fallback paths so the WebView does not also load the
                    // failed link.
                    return true;
                }
                // Other links load in this same WebView. Returning true stops the default handling
                // from loading them a second time.
                view.loadUrl(url);
                return true;
            }


        });

    }


    /**
     * Steps back through the WebView history while there is any. At the first page it stores
     * RESULT_OK through AppSettings as the back result, then finishes.
     */
    private void back() {

        if (webView != null && webView.canGoBack()) {
            AppLogger.debug("MyRealPersonVerifyWebView_" + " MyRealPersonVerify 1");

            webView.goBack();
        } else {

            AppLogger.debug("MyRealPersonVerifyWebView_" + " MyRealPersonVerify 2");
            AppSettings.INSTANCE.setBackResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * onActivityResult uses this code to tell a photo picked for upload apart from a pick for the
     * page's file chooser.
     */
    private static final int REQUEST_SELECT_FILE = 10001;
    private int albumRequestCode = REQUEST_SELECT_FILE;

    /**
     * Opens the image-only album selector with albumRequestCode, so the choice returns to the
     * upload branch of onActivityResult. If opening fails, only a toast is shown.
     */
    private void openPhotoPicker() {
        try {
            Boolean huaWeiQ = SettingUtil.INSTANCE.isHuaweiQ();
            AppLogger.info("MyRealPersonVerifyWebView_打开相册-是否是华为Q：" + huaWeiQ);
            AlbumSelectorKt.createAlbumSelector(this, AlbumConfig.imageType(), !huaWeiQ)
                    .forResult(albumRequestCode);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.showToast("打开相机异常");
        }
    }

    /**
     * 安卓给 JS 传值的方法
     */
    private void runJavascript(String methodParams) {
        if (webView == null) {
            return;
        }
        AppLogger.info("MyRealPersonVerifyWebView_" + "安卓给 JS 传值（无重定向）methodParams---111" + methodParams);
        // A javascript: URL passed to loadUrl runs the script in the current page instead of
        // navigating away.
        webView.loadUrl(methodParams);
    }

    /**
     * With RESULT_OK and albumRequestCode, the first chosen image is uploaded. Any other OK result
     * answers the page's file chooser with one URI or null. A non-OK result for a code other than
     * albumRequestCode answers the chooser with null while one is waiting.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri result = null;
        AppLogger.debug(logTag + "onShowFileChooser: requestCode= " + requestCode + "--resultCode= " + resultCode);

        if (resultCode == RESULT_OK) {
            if (requestCode == albumRequestCode) {
                AppLogger.info("MyRealPersonVerifyWebView_" + "相册数据回调");
                List<LocalMedia> data1 = AlbumResult.obtainSelected(data);
                // An empty selection ends here, and nothing is uploaded.
                if (data1.isEmpty()) {
                    return;
                }

                List<String> list = SettingUtil.INSTANCE.getPicPath(data1);

                if (list.size() < 0) {
                    return;
                }
                uploadLocalImage(list.get(0), this);
                return;
            }

            AppLogger.error("MyRealPersonVerifyWebView_相册数据", "实名认证星语客服");
            List<LocalMedia> selected = AlbumResult.obtainSelected(data);

            String path = "";
            if ((selected != null) && (selected.size() > 0)) {
                for (LocalMedia localMedia : selected) {
                    path = localMedia.getPath();
                    // Stops at the first path that is already a content URI. Otherwise the last
                    // path seen goes through the media store lookup below.
                    if (!TextUtils.isEmpty(path) && path.contains("content")) {
                        break;
                    }
                }

            }
            AppLogger.debug(logTag + "onShowFileChooser: data= " + path);
            if (!TextUtils.isEmpty(path)) {
                if (path.contains("content")) {
                    result = Uri.parse(path);
                } else {
                    // Turns a file path into a media URI. If the lookup gives null, result stays
                    // null and the chooser receives null.
                    Uri mediaUriFromPath = AppUtil.getMediaUriFromPath(this, path);
                    if (mediaUriFromPath != null) {
                        result = mediaUriFromPath;
                    }
                }
            }

            mUploadCallbackAboveL.onReceiveValue(result == null ? null : new Uri[]{result});

            // Cleared so the next chooser request stores a new callback.
            mUploadCallbackAboveL = null;
        } else if (requestCode != albumRequestCode && mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }
    }

    /**
     * 把上传后的图片地址传给 JS
     */
    final void sendImageUrlToJs(String imgUrl) {
        AppLogger.info("MyRealPersonVerifyWebView_" + "安卓给 JS 传值（无重定向）---11imgUrl= " + imgUrl);
        final String methodParams = "javascript:acceptUrl('" + imgUrl + "')";
        // Reached from the upload listener, so the WebView call is posted to run on the main
        // thread.
        PageRegistry.mainHandler.post(() -> runJavascript(methodParams));
    }

    @Override
    public void onBackPressed() {
        // back() goes back inside the page and finishes only at its first page (super first
        // finished the page at once, so back never moved inside it).
        back();
    }

    /**
     * The callback is set after show(); any result the dialog reports only dismisses it.
     */
    private void showCloseDialog() {
        DialogTypeTwo dialog = new DialogTypeTwo(this);
        dialog.show();


        dialog.setCallback(result -> closeDialog(dialog, result));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageRegistry.registerActivity(this, "MyRealPersonVerifyWebView");
        // initData later adds the title bar and WebView over this layout with addContentView.
        setContentView(R.layout.leliao_activity_nothing_layout);
        AppLogger.debug(logTag + "onCreate");
        // Must run before handleSchemeReturn: it sets verifyUrl, which the status=1 reload is
        // built from.
        initData();
        //支付宝认证回传拉起页面
        handleSchemeReturn(getIntent(), "MyRealPersonVerifyWebView_onCreate");
    }

    /**
     * Runs when this instance receives a new intent, for example an Alipay return link. setIntent
     * keeps getIntent current, so handleSchemeReturn reads the new data.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleSchemeReturn(getIntent(), "onNewIntent");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground allows one more fallback load in shouldOverrideUrlLoading.
        canRetryLoad = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Frees the WebView's native resources once the activity is destroyed.
            webView.destroy();
        }
    }

}
