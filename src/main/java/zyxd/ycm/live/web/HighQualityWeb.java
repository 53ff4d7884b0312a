/*
 * Shows a web page inside an activity. The WebView is built in code, placed under an inflated
 * title bar and configured, then loads the URL from the "myWebUrl" intent extra after
 * AppUtil.getWebUrl processes it. Script on the page calls back through JsBridge, registered as
 * "android", to open profiles, start payments, open the daily reward page, submit a video price
 * config and share. The page client shows a loading indicator from page start to page finish, and
 * closes the activity if the render process dies. A successful payment posts a reload of the start
 * URL, and PaymentLauncher is told about create, resume and destroy.
 */
package zyxd.ycm.live.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import android.widget.TextView;

import com.google.gson.Gson;
import com.leliao.liao.R;
import com.jaltavel.baselibrary.bean.VideoConfig;

import dg.ShareHelper;
import dg.WebViewConfigurator;

import loading.LoadingManager;

import com.blankj.utilcode.util.LogUtils;

import app.common.CommonUtils;
import app.common.Logger;
import app.common.PageRegistry;

import jallalix.PaymentLauncher;
import jallalix.SignManager;

import app.api.ApiCallback;
import app.api.ApiRequests;

import zyxd.ycm.live.base.BaseActivity;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.activity.DailyRewardActivity;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.MFGT;
import zyxd.ycm.live.utils.SettingUtil;

/**
 * 优质女神
 */
public class HighQualityWeb extends BaseActivity {
    /**
     * Null before initView and again after the render process is gone; back, reload, destroy and
     * the price callback all check it before use.
     */
    private WebView webView;
    private TextView titleView;
    /**
     * Stays 0 until wrapWithTitleBar first sets it from 50 dp.
     */
    private int titleBarHeight;

    @Override
    protected int attachLayoutRes() {
        // The page's views are not in this layout; wrapWithTitleBar adds them on top with
        // addContentView.
        return R.layout.leliao_activity_nothing_layout;
    }

    @Override
    public void initView() {
        Context settingContext;
        // If building the WebView with this activity throws Resources.NotFoundException, a second
        // attempt uses a context made from an empty Configuration.
        try {
            webView = new WebView(this);
        } catch (Resources.NotFoundException exception) {
            Logger.log("MyWebPage 异常：" + exception);
            settingContext = createConfigurationContext(new Configuration());
            webView = new WebView(settingContext);
        }
        // The bridge is registered before loadUrl so the first page already has the "android"
        // object.
        wrapWithTitleBar(webView);
        WebViewConfigurator.getInstance().configure(webView);
        setPageClient(webView);
        setChromeClient(webView);
        webView.addJavascriptInterface(new JsBridge(), "android");
        // reloadAfterPurchase reads the same extra again, so a reload after a purchase returns to
        // this starting page.
        String webUrl = AppUtil.getWebUrl(getIntent().getStringExtra("myWebUrl"));
        Logger.log("加载的url链接:" + webUrl);
        webView.loadUrl(webUrl);

    }

    @Override
    public void initData() {

    }

    @Override
    public void start() {

    }

    @Override
    public void onBackPressed() {
        // back() goes back inside the page and finishes only at its first page (super first
        // finished the page at once, so back never moved inside it).
        back();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is destroyed after super.onDestroy; it is skipped if the render process handler
        // already cleared it.
        if (webView != null)
            webView.destroy();
        // Pairs with onPageCreate and onPageResume so PaymentLauncher tracks this page's
        // lifecycle.
        PaymentLauncher.onPageDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PaymentLauncher.onPageResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PaymentLauncher.onPageCreate();
    }

    private void wrapWithTitleBar(WebView webTarget) {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        @SuppressLint("InflateParams")
        View titleLayout = View.inflate(this, R.layout.leliao_view_top_layout, null);
        // Converted only while unset, so rebuilding the bar keeps the height already stored.
        if (titleBarHeight == 0) {
            titleBarHeight = CommonUtils.dpToPx(50F);
        }
        LinearLayout.LayoutParams linParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linParams.height = titleBarHeight;
        titleLayout.setLayoutParams(linParams);
        titleView = titleLayout.findViewById(R.id.topViewTitle);
        // The intent title is only the first text; onReceivedTitle may replace it with the page's
        // own title.
        String webTitle = getIntent().getStringExtra("myWebTitle");
        titleView.setText(webTitle);
        layout.addView(titleLayout);
        layout.addView(webTarget, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        RelativeLayout backLayout = titleLayout.findViewById(R.id.topViewBack);
        // The bar's back button shares back() with the system back key, so both step through page
        // history first.
        backLayout.setOnClickListener(HighQualityWeb.this::onBackClicked);
        addContentView(layout, layoutParams);
    }

    private void onBackClicked(View view) {
        back();
    }

    public class JsBridge {

        @JavascriptInterface
        public void toUserInfoPage(final int user_id, final int gender) {
            // A profile opens only when the page's gender differs from the cached own sex; equal
            // values leave the page unchanged.
            final int selfSex = CacheData.INSTANCE.getMSex();
            if (gender != selfSex) { //男和男之间不能点击头像进入个人资料
                MFGT.INSTANCE.gotoUserInfoActivity(HighQualityWeb.this, user_id);
            }
            Log.e("mywebpageinfo", "数据:" + user_id + "   " + user_id);
        }

        @JavascriptInterface
        public void toPayDailyGiftPack(final int productId, final int payType) {
            Logger.log("跳转支付 toPayDailyGiftPack--购买商品ID--" + productId + "--支付类型--" + payType);
            // The payment result comes back through postReload, which reloads the page only on
            // success.
            startPayment(productId, payType);
        }


        @JavascriptInterface
        public void applyRewardsPoints() {
            // Only a result of 1 opens the reward page; any other result does nothing.
            SignManager.refreshTaskInfo(result -> {
                if (result == 1) {
                    openDailyReward(1);
                }
            });
        }

        private void openDailyReward(int tag) {
            if (tag == 1) {
                CommonUtils.openActivity(HighQualityWeb.this, DailyRewardActivity.class, false);
            }
        }

        @JavascriptInterface
        public void setVisualConfig(String new_price) {
            Logger.logDebug("优质女神 H5 设置价格--" + new_price);
            // Null or empty input stops here with a toast and sends no request.
            if (TextUtils.isEmpty(new_price)) {
                AppUtil.showToast("参数为空");
                return;
            }
            Gson gson = new Gson();
            // Gson returns null for the JSON text "null", so that input also ends with the toast
            // below.
            VideoConfig configBean = gson.fromJson(new_price, VideoConfig.class);
            if (configBean == null) {
                AppUtil.showToast("参数为空");
                return;
            }
            Logger.logDebug("收到的参数：" + "info= " + new_price + "--最终结果= " + configBean);
            // The current activity from PageRegistry is passed with the parsed config; the reply
            // comes back through the callback below.
            ApiRequests.updateVideoConfig(PageRegistry.getCurrentActivity(), configBean, new ApiCallback() {

                @Override
                public void onSuccess(Object result, String msg, int code, int tag) {
                    super.onSuccess(result, msg, code, tag);
                    Logger.logDebug("设置价格成功--" + "code= " + code + "--msg= " + msg);
                    // The toast is posted to the main handler so it is shown on the UI thread.
                    PageRegistry.mainHandler.post(() -> AppUtil.showToast(msg));
                    if (webView != null) {
                        // Calls the page's own successSetUp() function so the page can show the
                        // saved price.
                        webView.loadUrl("javascript:successSetUp()");
                    }
                }

                @Override
                public void onFail(String msg, int code, int tag) {
                    super.onFail(msg, code, tag);
                    // Passes the code in both code positions, together with this activity and the
                    // server message.
                    SettingUtil.INSTANCE.dealWithError(code, code, HighQualityWeb.this, msg);
                    Logger.logDebug("设置价格失败--" + "code= " + code + "--msg= " + msg);
                }
            });
        }

        @JavascriptInterface
        public void shareImgBase64(String imgUrl, String type) {
            Logger.log("分享_shareImgBase64：" + imgUrl + "\n类型：" + type);
            ShareHelper.shareImage(HighQualityWeb.this, type, imgUrl);
        }

        @JavascriptInterface
        public void shareUrl(String webUrl, String type, String title, String content, String imgUrl) {
            Logger.log("分享_shareUrl_不能截屏_：" + webUrl + "\n类型：" + type + "标题" + title + content + imgUrl);
            // Besides the page's fields, the cached user id and nickname are sent with the share.
            ShareHelper.shareUrl(HighQualityWeb.this, webUrl, type, title, content, imgUrl, CacheData.INSTANCE.getMUserId(), CacheData.INSTANCE.getMNick());
        }
    }

    private void setPageClient(WebView webMain) {
        webMain.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (error != null) {
                    int errorCode = error.getErrorCode();
                    if (error.getDescription() != null)
                        error.getDescription().toString();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Reject pages whose certificate cannot be verified
                handler.cancel();
                if (error != null) {
                    android.net.http.SslError er = error;
                    int pr = er.getPrimaryError();
                    String msg = er.toString();
                }
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (detail.didCrash()) {
                        Logger.logWithTag("MyWebView", "渲染进程崩溃了！退出码: " + detail.rendererPriorityAtExit());
                    } else {
                        Logger.logWithTag("MyWebView", "渲染进程因内存不足被终止");
                    }
                }
                // The dead view is discarded through the configurator and the field is cleared so
                // later back, reload and destroy calls skip it.
                WebViewConfigurator.getInstance().discard(view);
                if (HighQualityWeb.this.webView == view) {
                    HighQualityWeb.this.webView = null;
                }
                HighQualityWeb.this.finish();
                // Returning true tells WebView the loss was handled, so the app process is not
                // killed with the renderer.
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The indicator shown at each page start is dismissed in onPageFinished below.
                LoadingManager.getInstance().show(HighQualityWeb.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LoadingManager.getInstance().dismiss();
            }
        });
    }

    private void setChromeClient(WebView webMain) {
        webMain.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                LogUtils.d("网页加载进度：" + progress + "%");
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title is shown only if it is non-empty, has no "http" and is under 15
                // characters: a 9-character title replaces the intent title, while a URL-like or
                // 15-character title is ignored.
                if (!TextUtils.isEmpty(title) && !title.contains("http") && title.length() < 15) {
                    if (titleView != null) {
                        titleView.setText(title);
                    }
                }
            }
        });
    }

    private void back() {
        // Steps back in page history while there is any; at the first page the activity finishes.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else finish();
    }

    private void reloadAfterPurchase(int payResult) {
        // Only a result of 1 counts as success; other results, or a missing view, leave the page
        // as it is.
        if (payResult != 1 || webView == null)
            return;
        Logger.log("购买成功后刷新页面数据---22");
        // History is cleared and then the start URL from the intent loads again, so the page shows
        // its data after the purchase.
        webView.clearHistory(); //清除历史
        webView.loadUrl(AppUtil.getWebUrl(getIntent().getStringExtra("myWebUrl")));
    }

    private void postReload(int payResult) {
        Handler handler = PageRegistry.mainHandler;
        HighQualityWeb targetPage = this;
        // WebView calls must run on the UI thread, so the reload is posted to the main handler
        // instead of running inside the payment callback.
        Runnable routine = () -> targetPage.reloadAfterPurchase(payResult);
        handler.post(routine);
    }

    private void startPayment(int packageId, int payType) {
        // PaymentLauncher gets this activity, the product id and pay type, and postReload as the
        // handler for its int result.
        PaymentLauncher.pay(this, packageId, payType, this::postReload);
    }


}
