/*
 * Hosts a full-screen, transparent, bottom-anchored web page that loads the URL passed in the
 * intent and exposes a JavaScript bridge named "android" through which the page can share, pay,
 * log in, open other screens and close itself. onCreate sets the layout, notifies the payment
 * launcher, makes the window transparent, and then initView finds or builds the WebView,
 * configures it, attaches the client and bridge, and loads the URL. Back first walks the WebView
 * history, then goes to the page named by the "splashAdvertise" extra, and otherwise finishes. A
 * purchase result of 1 reloads the original URL on the main thread. If the renderer process dies,
 * the WebView is discarded and the screen closes.
 */
package zyxd.ycm.live.web;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.leliao.liao.R;

import dg.ShareHelper;
import dg.WebViewConfigurator;

import app.common.CommonUtils;
import app.common.Logger;
import app.common.PageRegistry;

import jallalix.AuthJumper;
import jallalix.SignManager;
import jallalix.PaymentLauncher;

import zyxd.ycm.live.base.BasePage;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.activity.DailyRewardActivity;
import zyxd.ycm.live.ui.main.MainActivity;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.MFGT;

/**
 * 通用透明背景webview
 */
public class MyWebPageTransparent extends BasePage {

    /**
     * Set to null when its renderer process is gone, so back(), reloadAfterPurchase and onDestroy
     * check for null before using it.
     */
    private WebView webView;  // webview控件

    /**
     * Set to true each time back() asks the WebView to step back, and reset in initView.
     */
    private boolean isGoingBack = false; // 是否正在执行网页后退
    /**
     * Only "Home" and "Login" open a screen; any other non-empty value makes back() log and return
     * without finishing, and an empty value lets it finish.
     */
    private String backPage = "";  // 需要返回到指定页
    /**
     * Holds the URL after AppUtil.getWebUrl has processed it; the purchase reload reuses it, and
     * shouldOverrideUrlLoading passes it to openOutside.
     */
    private String webUrl = ""; // url地址
    private String logTag = "通用透明背景 WebView："; // 通用打印

    /**
     * Only result 1 reloads. Any other result leaves the page as it is.
     */
    private void reloadAfterPurchase(int i) {
        if (i == 1) {
            if (webView != null) {
                Logger.logTagged(logTag, "购买成功后刷新页面数据---22" + webUrl);
                webView.clearHistory();
                webView.loadUrl(webUrl);
            }
        }
    }

    /**
     * WebView methods must run on the UI thread, so the reload is posted to the main handler
     * whatever thread the payment callback arrives on.
     */
    private void onPayResult(int i) {
        PageRegistry.mainHandler.post(() -> reloadAfterPurchase(i));
    }

    /**
     * i is the product ID and i2 the payment type, as the toPayDailyGiftPack log labels them; the
     * result is handed to onPayResult.
     */
    private void startPay(int i, int i2) {
        PaymentLauncher.startPay(this, i, i2, result -> onPayResult(result));
    }

    private void setupWebViewClient(WebView webView) {

        webView.setWebViewClient(new WebViewClient() {

            // didCrash exists only from API 26, so below that nothing is logged. The view is
            // discarded and the field cleared before finishing, so onDestroy skips it. Returning
            // true stops the renderer loss from also ending the app process.
            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // 在这里处理渲染进程终止的情况
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (detail.didCrash()) {
                        // 渲染进程崩溃了
                        Logger.logWarn("MyWebView", "渲染进程崩溃了！");
                    } else {
                        // 渲染进程可能因内存不足等原因被终止
                        Logger.logWarn("MyWebView", "渲染进程因内存不足被终止");
                    }
                }
                WebViewConfigurator.getInstance().discard(view);
                if (MyWebPageTransparent.this.webView == view) {
                    MyWebPageTransparent.this.webView = null;
                }
                MyWebPageTransparent.this.finish();
                return true; // 返回true，表示我们已经处理了这个异常
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                // If openOutside returns true, the WebView does not load the request. Otherwise
                // the default result lets the WebView load it in place.
                return WebViewConfigurator.getInstance().openOutside(MyWebPageTransparent.this, webUrl, request) || super.shouldOverrideUrlLoading(webView, request);
            }
        });
    }

    /**
     * 设置透明背景
     */
    private void setupTransparentWindow() {
        Window window = getWindow();
        window.setStatusBarColor(Color.TRANSPARENT); // 状态栏透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 背景透明
        window.setGravity(Gravity.BOTTOM);  // 底部弹出
        // Width and height both MATCH_PARENT together with BOTTOM gravity make the window cover
        // the whole screen.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT; // 设置宽度为屏幕宽度
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT; // 设置高度为屏幕高度
        // The dim amount is set both in the attributes and on the window, so the activity behind
        // is not darkened.
        attributes.dimAmount = 0f; // 背景不变暗
        window.setDimAmount(0f);
        window.setAttributes(attributes);
        // Without clearing the DecorView padding, the transparent content would not reach the
        // screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0); // 清除 DecorView 的默认内边距
    }

    /**
     * 返回键
     */
    private void back() {
        // Order matters: in-page history first, then the splash target, and only then finish.
        if (webView != null && webView.canGoBack()) {
            isGoingBack = true;
            webView.goBack();
        } else {
            // When a target is set, this screen opens it instead of calling finish().
            if (!TextUtils.isEmpty(backPage)) {
                if ("Home".equals(backPage)) {
                    CommonUtils.openActivity(this, MainActivity.class, true);
                } else if ("Login".equals(backPage)) {
                    AppUtil.startLoginActivity(this, null, true, 8);
                }
                Logger.logTagged(logTag, "闪屏回到指定页面");
                return;
            }
            Logger.logTagged(logTag, "-finish");
            finish();
        }
    }

    @Override
    public void finish() { // 直接关闭
        super.finish();
    }

    public void initView() {
        // The extra is copied only when non-empty, so backPage otherwise keeps its empty default.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("splashAdvertise"))) {
            backPage = getIntent().getStringExtra("splashAdvertise");
        }
        isGoingBack = false;

        // If the lookup throws Resources.NotFoundException, a WebView is built on a context with
        // an empty Configuration instead; that view is not added to the layout.
        try {
            webView = findViewById(R.id.web_view);
        } catch (Resources.NotFoundException e1) {
            Logger.logMessage("MyWebPage 异常：" + e1);
            webView = new WebView(createConfigurationContext(new Configuration()));
        }

        if (webView != null) {
            // The colour alone may leave an opaque background drawable, so its alpha is also set
            // to 0. Software layering is applied along with these transparency settings.
            webView.setBackgroundColor(getColor(R.color.transparent));
            if (webView.getBackground() != null) {
                Logger.logMessage(logTag + "防诈--设置背景透明");
                webView.getBackground().setAlpha(0);
            }
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // The shared WebView settings (JavaScript for the "android" bridge among them) were never
        // applied here, so the page's scripts didn't run.
        dg.WebViewConfigurator.getInstance().configure(webView);

        // The client and bridge are attached before loadUrl; a JavaScript interface added after a
        // load is only visible to the next page.
        setupWebViewClient(webView);
        //  与H5交互接口通过桥文件实现
        webView.addJavascriptInterface(new JsBridge(), "android");
        // The raw "myWebUrl" extra is passed through AppUtil.getWebUrl before loading.
        webUrl = getIntent().getStringExtra("myWebUrl");
        webUrl = AppUtil.getWebUrl(webUrl);
        Logger.logInfo("加载的url链接:" + webUrl);
        webView.loadUrl(webUrl);
    }

    @Override
    public void onBackPressed() {
        // back() goes back inside the page and finishes only at its first page (super first
        // finished the page at once, so back never moved inside it).
        back();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById in initView reads from it.
        setContentView(R.layout.leliao_activity_transparent_layout);
        PaymentLauncher.onPageCreate();
        setupTransparentWindow();
        initView();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed only if it still exists; after a renderer loss the field is
        // already null.
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
        PaymentLauncher.onPageDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PaymentLauncher.onPageResume();
    }

    public class JsBridge { // 与H5交互接口

        /**
         * Only result 1 opens the daily reward screen; this screen stays open underneath because
         * false is passed.
         */
        private void handleRewardResult(int i) {
            if (i == 1) {
                CommonUtils.openActivity(MyWebPageTransparent.this, DailyRewardActivity.class, false);
            }
        }

        @JavascriptInterface
        public void DownloadLink(String str) {
            // Opens whatever URL the page passes in an app that handles a browsable VIEW intent.
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.BROWSABLE");
            intent.setData(Uri.parse(str));

            MyWebPageTransparent.this.startActivity(intent);
        }

        @JavascriptInterface
        public void applyRewardsPoints() {
            // The task info result arrives through handleRewardResult.
            SignManager.refreshTaskInfo(result -> handleRewardResult(result));
        }

        @JavascriptInterface
        public void closeTestTo() {
            Logger.logMessage(logTag + "防诈--关闭防诈小测试");
            finish();
        }

        @JavascriptInterface
        public void gotItTo() {
            Logger.logMessage(logTag + "防诈--知道了刷新个人主页数据");
            finish();
        }

        @JavascriptInterface
        public void jumpToLoginPage() { // 跳转登录注册页
            Logger.logMessage("跳转登录注册页 jumpToLoginPage");
            // 9 and true are passed through to AuthJumper unchanged.
            AuthJumper.jumpToLogin(MyWebPageTransparent.this, 9, true);
        }

        @JavascriptInterface
        public void shareImgBase64(String str, String str2) {
            Logger.logTagged(logTag, "分享_shareImgBase64：" + str + "\n类型：" + str2);
            ShareHelper.shareImageBase64(MyWebPageTransparent.this, str2, str);
        }

        @JavascriptInterface
        public void shareUrl(String str, String str2, String str3, String str4, String str5) {
            Logger.logInfo("分享_shareUrl：" + str + "\n类型：" + str2 + "标题" + str3 + str4 + str5);
            MyWebPageTransparent myWebPageTransparent = MyWebPageTransparent.this;
            ShareHelper.shareUrl(myWebPageTransparent, str, str2, str3, str4, str5, CacheData.INSTANCE.getMUserId(), CacheData.INSTANCE.getMNick());
        }

        @JavascriptInterface
        public void shareUrlAdvertise(String str, String str2, String str3, String str4, String str5) {
            Logger.logTagged(logTag, "分享_shareUrlAdvertise：" + str + "\n类型：" + str2 + "标题_" + str3 + str4 + str5);
            MyWebPageTransparent myWebPageTransparent = MyWebPageTransparent.this;
            ShareHelper.shareUrl(myWebPageTransparent, str, str2, str3, str4, str5, CacheData.INSTANCE.getMUserId(), CacheData.INSTANCE.getMNick());
        }

        @JavascriptInterface
        public void toPayDailyGiftPack(int i, int i2) { // 跳转支付
            Logger.logMessage("跳转支付 toPayDailyGiftPack--购买商品ID--" + i + "--支付类型--" + i2);
            MyWebPageTransparent.this.startPay(i, i2);
        }

        @JavascriptInterface
        public void toUserInfoPage(int i, int i2) { // 跳转用户资料（性别与本地不同时）
            if (i2 != CacheData.INSTANCE.getMSex()) {
                MFGT.INSTANCE.gotoUserInfoActivity(MyWebPageTransparent.this, i);
            }
            Logger.logTagged("mywebpageinfo", "数据:" + i + "   " + i);
        }
    }
}
