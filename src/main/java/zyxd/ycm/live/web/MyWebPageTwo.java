/*
 * Shows a titled web page in a vertical layout built in code: a top bar inflated from a layout,
 * with a WebView filling the rest. The intent's "web_type" chooses the title and URL; any other
 * value keeps the user service agreement URL, type 11 takes the "myWebUrl" extra, and type 6 takes
 * "inviteUrl" when it is present. A loading indicator is shown when each page starts and dismissed
 * when it finishes, and a short page title replaces the bar text. If the renderer dies, the
 * WebView is swapped for a new one, which loads either a crash message or the URL again. Back
 * walks the history before finishing.
 */
package zyxd.ycm.live.web;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.leliao.liao.R;

import dg.WebViewConfigurator;

import loading.LoadingManager;

import app.call.HtmlManager;

import com.blankj.utilcode.util.LogUtils;

import app.common.CommonUtils;
import app.common.Logger;

import zyxd.ycm.live.base.BaseActivity;
import zyxd.ycm.live.utils.AppUtil;

/**
 * 普通web页面
 * 各类协议、邀请有奖等
 */
public class MyWebPageTwo extends BaseActivity {

    /**
     * replaceWebView points this field at the new view, so it always holds the WebView currently
     * in rootLayout.
     */
    private WebView webView;  // webview控件

    private TextView titleView; // 标题
    /**
     * A value of 0 falls back to 50 dp in buildLayout.
     */
    private int topBarHeight;  // 标题栏高度
    /**
     * Stays null for types with no title, such as 0 and 11; the bar then keeps the text from its
     * layout.
     */
    private String title; // 标题
    private String webUrl; // url

    /**
     * Holds the top bar and the WebView; replaceWebView removes views from it and adds views to
     * it.
     */
    private LinearLayout rootLayout; // 主布局

    /**
     * -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The top bar is added before the WebView, so it
     * sits above it, and the whole layout is added on top of the empty layout from
     * attachLayoutRes.
     */
    private void buildLayout(WebView webView) {
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
        View inflate = View.inflate(this, R.layout.leliao_view_top_layout, null);
        LinearLayout.LayoutParams ii = new LinearLayout.LayoutParams(-1, -2);
        if (topBarHeight == 0) {
            topBarHeight = CommonUtils.dpToPx(50);
        }
        ii.height = topBarHeight;
        inflate.setLayoutParams(ii);
        titleView = inflate.findViewById(R.id.topViewTitle);
        if (title != null) {
            titleView.setText("" + title);
        }
        rootLayout.addView(inflate);
        rootLayout.addView(webView, new RelativeLayout.LayoutParams(-1, -1));
        ((RelativeLayout) inflate.findViewById(R.id.topViewBack)).setOnClickListener(view -> onBackClicked(view));
        // addContentView is used because the activity's own layout is the empty one.
        addContentView(rootLayout, layoutParams);
    }

    /**
     * The default URL is set before the switch, so types with no case, and type 6 without an
     * "inviteUrl", load the user service agreement. For example, web_type 2 sets the user service
     * policy title and HtmlManager's user agreement URL.
     */
    private void resolveWebType() {
        int intExtra = getIntent().getIntExtra("web_type", 0);
        webUrl = HtmlManager.getInstance().getUserServiceAgreementUrl();
        switch (intExtra) {
            case 1:
                title = getString(R.string.privacy_policy);
                webUrl = HtmlManager.getInstance().getPrivateAgreementUrl();
                break;
            case 2:
                title = getString(R.string.user_service_policy);
                webUrl = HtmlManager.getInstance().getUserAgreementUrl();
                break;
            case 3:
                title = getString(R.string.management_norms_of_anchors);
                webUrl = "http://live.example/broadcaster-agreement.html";
                break;
            case 4:
                title = getString(R.string.community_users_violate_management_rules);
                webUrl = HtmlManager.getInstance().getConfigUrl();
                break;
            case 5:
                title = "如何赚钱";
                webUrl = "https://h5.example/liveProfit/qun.html";
                break;
            case 6:
                title = "邀请拿奖励";
                String stringExtra = getIntent().getStringExtra("inviteUrl");
                if (!TextUtils.isEmpty(stringExtra)) {
                    webUrl = stringExtra;
                    break;
                }
                break;
            case 7:
                title = "用户充值协议";
                webUrl = HtmlManager.getInstance().getRechargeAgreementUrl();
                break;
            case 8:
                title = "VIP会员服务协议";
                webUrl = HtmlManager.getInstance().getVipAgreementUrl();
                Logger.logMessage("跳转VIP会员协议-" + webUrl + title);
                break;
            case 9:
                title = "交换联系方式服务协议";
                webUrl = HtmlManager.getInstance().getExchangeProtocolUrl();
                break;
            case 11:
                // Type 11 uses the extra as it is, with no title; an absent extra leaves webUrl
                // null.
                webUrl = getIntent().getStringExtra("myWebUrl");
                break;
            case 12:
                title = "聊天室使用协议";
                webUrl = HtmlManager.getInstance().getVoiceRoomUseAgreementUrl();
                break;
        }
    }

    /**
     * The top bar's back button behaves the same as the system back key.
     */
    private void onBackClicked(View view) {
        back();
    }

    private void setupChromeClient(WebView webView) {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsPrompt(WebView webView, String str, String str2, String str3, JsPromptResult jsPromptResult) {
                return super.onJsPrompt(webView, str, str2, str3, jsPromptResult);
            }

            @Override
            public void onProgressChanged(WebView webView2, int i) {
                super.onProgressChanged(webView2, i);
                LogUtils.d("网页加载进度：" + i + "%");
            }

            @Override
            public void onReceivedTitle(WebView webView, String str) {
                super.onReceivedTitle(webView, str);
                // Titles are kept only if they are non-empty, free of "http" and under 15
                // characters. "Privacy" (7 characters) replaces the bar text, while a title that
                // contains "http" or is 15 characters or longer leaves it unchanged.
                if (!TextUtils.isEmpty(str) && !str.contains("http") && str.length() < 15 && titleView != null) {
                    titleView.setText(str);
                }
            }
        });
    }

    /**
     * replaceWebView calls this again, so a new WebView gets the same loading and renderer
     * handling.
     */
    private void setupPageClient(WebView webView) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView2, String str) {
                super.onPageFinished(webView2, str);
                // Pairs with the show() call in onPageStarted and the one in initView.
                LoadingManager.getInstance().dismiss();
            }

            @Override
            public void onPageStarted(WebView webView2, String str, Bitmap bitmap) {
                super.onPageStarted(webView2, str, bitmap);
                LoadingManager.getInstance().show(MyWebPageTwo.this);
            }

            @Override
            public void onReceivedError(WebView webView2, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView2, webResourceRequest, webResourceError);
                if (webResourceError != null) {
                    webResourceError.getErrorCode();
                    if (webResourceError.getDescription() != null) {
                        webResourceError.getDescription().toString();
                    }
                }
            }

            @Override
            public void onReceivedSslError(WebView webView2, SslErrorHandler sslErrorHandler, SslError sslError) {
                // 证书无效时不继续加载
                sslErrorHandler.cancel();
                if (sslError != null) {
                    sslError.getPrimaryError();
                    sslError.toString();
                }
            }

            // The replacement happens first, so the field below already refers to the new view.
            // detail is read only from API 26, where didCrash exists; below that, the new view
            // gets no load call here.
            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // 在这里处理渲染进程终止的情况
                // 原WebView已不可用，销毁后换成新的WebView
                replaceWebView(view);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (detail.didCrash()) {
                        // 渲染进程崩溃了
                        Logger.logWarn("MyWebView", "渲染进程崩溃了！");
                        MyWebPageTwo.this.webView.loadData("<h1>页面崩溃了</h1><p>我们正在努力修复，请稍后再试。</p>", "text/html", "UTF-8");
                    } else {
                        // 渲染进程可能因内存不足等原因被终止
                        Logger.logWarn("MyWebView", "渲染进程因内存不足被终止");
                        // After a non-crash termination, the same processed URL is loaded into the
                        // new view.
                        MyWebPageTwo.this.webView.loadUrl(webUrl);
                    }
                }
                return true; // 返回true，表示我们已经处理了这个异常
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(webView, request);
            }
        });
    }

    /**
     * The old view is removed and destroyed before the new one is added, so rootLayout keeps one
     * WebView below the top bar. The new view is configured like the first one in initView,
     * without the loadUrl call.
     */
    private void replaceWebView(WebView oldView) {
        rootLayout.removeView(oldView);
        oldView.destroy();
        webView = new WebView(this);
        rootLayout.addView(webView, new RelativeLayout.LayoutParams(-1, -1));
        WebViewConfigurator.getInstance().configure(webView);
        setupPageClient(webView);
        setupChromeClient(webView);
    }

    /**
     * 返回键
     */
    private void back() {
        // History is walked first; the screen finishes only when there is no earlier page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void initData() {
    }

    /**
     * rootLayout must exist and resolveWebType must run before buildLayout, which reads the title
     * and adds the views to it. The loading indicator is shown before the first load starts.
     */
    @Override
    public void initView() {
        rootLayout = new LinearLayout(this);
        LoadingManager.getInstance().show(this);
        resolveWebType();
        try {
            // If construction throws Resources.NotFoundException, the WebView is built on a
            // context with an empty Configuration instead.
            webView = new WebView(this);
        } catch (Resources.NotFoundException e1) {
            Logger.logMessage("WebView PageTwo 异常：" + e1);
            webView = new WebView(createConfigurationContext(new Configuration()));
        }
        buildLayout(webView);
        WebViewConfigurator.getInstance().configure(webView);
        setupPageClient(webView);
        setupChromeClient(webView);
        // The URL is processed once here, and the renderer reload in onRenderProcessGone reuses
        // this processed value.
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
    protected int attachLayoutRes() {
        return R.layout.leliao_activity_nothing_layout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The current WebView is destroyed first, then the layout is cleared of its top bar and
        // WebView.
        if (webView != null) {
            webView.destroy();
        }
        if (rootLayout != null) {
            rootLayout.removeAllViews();
        }
    }

    @Override
    public void start() {
    }

}
