/*
 * Shows an H5 payment page in a WebView below a dimmed strip the height of the status bar, using
 * the URL, order id, price and goods id from the intent. Links that are not http or https are
 * handed to an external app through an explicit component intent, so the payment can continue
 * outside the WebView. When the page calls startRechargePage through the "android" bridge, or the
 * user presses back, the stored price and order id go to H5PayManager.queryPayOrder and the page
 * closes through finishPage. If the render process crashes or is killed, the WebView is discarded
 * and only this activity finishes.
 */
package zyxd.ycm.live.web;

import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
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

import com.leliao.liao.R;

import dg.WebViewConfigurator;

import loading.LoadingManager;

import java.util.HashMap;
import java.util.Map;

import app.common.CommonUtils;
import app.common.Logger;

import jallalix.H5PayManager;

import zyxd.ycm.live.base.MyBaseActivity2;
import zyxd.ycm.live.utils.AppUtil;

/**
 * 微信H5支付页面
 */
public class WxHFPay extends MyBaseActivity2 {

    private LinearLayout container;

    /**
     * If container is set and has a ViewGroup parent, that parent's children are all removed. The
     * reference is then cleared and the activity finished.
     */
    private void finishPage() {
        if (container != null) {
            ViewParent parent = container.getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) parent;
                viewGroup.removeAllViews();
            }
        }
        container = null;
        finish();
    }

    /**
     * 类名：WxPayJsBridge
     * 描述：只负责和JS进行交互
     */
    public class WxPayJsBridge {
        @JavascriptInterface
        public void startRechargePage() {
            // Runs on a WebView background thread. The order is queried with the price and order
            // id read in onCreate, then the page closes.
            H5PayManager.queryPayOrder(payPrice, orderId);
            finishPage();
        }
    }

    /**
     * Puts the order fields into a known state before onCreate reads the intent.
     */
    private void resetRes() {
        payPrice = 0;
        goodsId = 0;
        orderId = "";
    }

    private void addMaskView(WebView webView) {
        LinearLayout layoutBase = new LinearLayout(this);
        layoutBase.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams paramsBase = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        RelativeLayout layoutTitle = new RelativeLayout(this);
        // The dim strip is exactly the status bar height, black at 40% alpha, and sits above the
        // WebView.
        int topBarHeight = CommonUtils.getStatusBarHeight(this);
        layoutTitle.setBackgroundColor(Color.BLACK);
        layoutTitle.setAlpha(0.4f);
        layoutTitle.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topBarHeight));
        layoutBase.addView(layoutTitle);

        RelativeLayout.LayoutParams layout2 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutBase.addView(webView, layout2);

        addContentView(layoutBase, paramsBase);
    }

    private void setupChromeClient(WebView view) {
        view.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsPrompt(WebView view, String url, String message,
                                      String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
    }

    private void setupWebViewClient(WebView view) {
        view.setWebViewClient(new WebViewClient() {

            // 非 http/https 链接交给微信打开，返回true表示已处理
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.debug("微信h5支付测试：" + url);
                // Any URL without an http: or https: prefix, such as a custom app scheme, is sent
                // as an ACTION_VIEW intent to the fixed component. Any failure, including a
                // missing target app, is only logged. Either way the method returns true, so the
                // WebView never tries to load the scheme itself.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        ComponentName cn = new ComponentName(
                                "com.tencent.mm",
                                "com.tencent.mm.plugin.base.stub.WXCustomSchemeEntryActivity");
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        intent.setComponent(cn);
                        startActivity(intent);
                    } catch (Exception e) {
                        Logger.debug("微信h5支付测试：" + e.getMessage());
                    }

                    return true;
                }
                // Ordinary web links stay inside the WebView.
                return false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // 加载失败的状态回调
                if (error != null) {
                    error.getErrorCode();
                    if (error.getDescription() != null) {
                        error.getDescription().toString();
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The loading indicator is shown on each page start and dismissed on each finish.
                LoadingManager.getInstance().dismiss();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LoadingManager.getInstance().show(WxHFPay.this);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
                if (error != null) {
                    error.getPrimaryError();
                    error.toString();
                }
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // RenderProcessGoneDetail.didCrash needs API 26, so older devices skip the log.
                // The view is discarded and the activity finished in every case.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (detail.didCrash()) {
                        Logger.d("MyWebView", "渲染进程崩溃了！");
                    } else {
                        Logger.d("MyWebView", "渲染进程因内存不足被终止");
                    }
                }
                WebViewConfigurator.getInstance().discard(view);
                finish();
                // true表示应用已处理，系统不会结束应用进程
                return true;
            }

        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // A back press is treated like startRechargePage: the order is queried with the stored
        // price and id, then the page is cleared and closed.
        H5PayManager.queryPayOrder(payPrice, orderId);
        finishPage();
    }

    /**
     * These fields are set from the intent in onCreate. orderId is null if its extra is missing,
     * and price and goods id default to 0.
     */
    private int goodsId;
    private String orderId;
    private float payPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leliao_activity_nothing_layout);
        // The status bar setup runs after setContentView so it applies to this page's window.
        CommonUtils.initStatusBar(this);
        resetRes();
        WebView webView;
        try {
            // If constructing the WebView throws Resources.NotFoundException, a retry is made with
            // a context built from an empty Configuration.
            webView = new WebView(this);
        } catch (Resources.NotFoundException e) {
            webView = new WebView(this.createConfigurationContext(new Configuration()));
        }

        // The strip and WebView are attached before configuring, so the view is in the hierarchy
        // when it loads.
        addMaskView(webView);

        WebViewConfigurator.getInstance().configure(webView);
        // 设置WebViewClient
        setupWebViewClient(webView);
        // 设置WebChromeClient
        setupChromeClient(webView);
        Intent intent = getIntent();
        if (intent != null) {
            String url = intent.getStringExtra("payWebUrl");
            orderId = intent.getStringExtra("payWebOrderId");
            payPrice = intent.getFloatExtra("payWebPrice", 0);
            goodsId = intent.getIntExtra("payWebGoodsId", 0);
            webView.addJavascriptInterface(new WxPayJsBridge(), "android");
            String referer = "pay.example";//添加这个属性
            Map<String, String> extraHeaders = new HashMap<>();
            // The Referer header goes with this initial loadUrl request only; later navigations do
            // not carry these extra headers.
            extraHeaders.put("Referer", referer);
            String payUrl = AppUtil.getWebUrl(url);
            Logger.log("加载的url链接:" + payUrl);
            // The raw payWebUrl extra is passed through AppUtil.getWebUrl before it is loaded.
            webView.loadUrl(payUrl, extraHeaders);
        } else {
            // Without an intent nothing is loaded, and the page closes at once.
            finish();
        }

    }
}
