/*
 * Shows a web page in an activity whose screen content cannot be captured. The activity builds a
 * title bar and a WebView by hand and exposes a JavaScript bridge named "android". initView
 * creates the WebView, places it under the bar, configures it, attaches both clients and loads the
 * URL derived from the "myWebUrl" extra. Bridge calls from the page start payments, update
 * video-call pricing, share content or open other screens. A payment result returns through
 * addPayCallBack, which reloads the start URL on the main thread, and the create, resume and
 * destroy hooks are forwarded to PaymentLauncher.
 */
package zyxd.ycm.live.web;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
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

import jallalix.SignManager;
import jallalix.PaymentLauncher;

import app.api.ApiCallback;
import app.api.ApiRequests;

import zyxd.ycm.live.base.BaseActivity;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.activity.DailyRewardActivity;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.MFGT;
import zyxd.ycm.live.utils.SettingUtil;

/**
 * 这是个公用的处理web页面的页面
 */
public class MyWebViewNoScreenshots extends BaseActivity {

    /**
     * Created in initView and used later by the bridge, the reload and back(). It stays null until
     * initView runs, which is why those callers check for null.
     */
    private WebView webView;
    /**
     * First filled from the "myWebTitle" extra, then replaced by short page titles from
     * onReceivedTitle.
     */
    private TextView titleView;//标题（页面）
    /**
     * Height of the top bar in pixels. Zero means unset, and addTitleView then falls back to 50dp.
     */
    private int topBarHeight;

    /**
     * Stacks the inflated top bar above the WebView in a vertical layout and adds it with
     * addContentView, on top of the layout given by attachLayoutRes. It is called once, with the
     * new WebView, before that view is configured and loaded.
     */
    private void addTitleView(WebView webView) {
        LinearLayout layoutBase = new LinearLayout(this);
        layoutBase.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams paramsBase = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // Inflated without a parent, so the bar gets explicit layout params below with the fixed
        // height.
        View layoutTitle = View.inflate(this, R.layout.leliao_view_top_layout, null);
        if (topBarHeight == 0) {
            topBarHeight = CommonUtils.dp2px(50);
        }
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.height = topBarHeight;
        layoutTitle.setLayoutParams(layout);
        titleView = layoutTitle.findViewById(R.id.topViewTitle);
        String title = getIntent().getStringExtra("myWebTitle");
        titleView.setText(title);
        layoutBase.addView(layoutTitle);
        RelativeLayout.LayoutParams layout2 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutBase.addView(webView, layout2);
        // The back area of the top bar goes through the same back() used by the hardware back key.
        RelativeLayout relativeLayout = layoutTitle.findViewById(R.id.topViewBack);
        relativeLayout.setOnClickListener(v -> {
            onBackClicked(v);
        });
        addContentView(layoutBase, paramsBase);
    }

    private void onBackClicked(View v) {
        back();
    }

    /**
     * Only the value 1 reloads the page; any other result leaves the page as it is. Earlier
     * WebView history is cleared before the start URL is recomputed from the intent and loaded
     * again.
     */
    private void reloadAfterPurRe(int isPaySuccess) {
        /**
         * 如果是购买成功后刷新页面，那么就只传递一个标识，即刷新页面
         */
        if (isPaySuccess == 1 && webView != null) {
            Logger.log("购买成功后刷新页面数据---22");
            webView.clearHistory();
            webView.loadUrl(AppUtil.getWebUrl(getIntent().getStringExtra("myWebUrl")));
        }
    }

    private void addPayCallBack(int isPaySuccess_) {
        // Posted to the main handler because WebView calls must run on the UI thread, whatever
        // thread delivers this result.
        PageRegistry.mainHandler.post(() -> reloadAfterPurRe(isPaySuccess_));
    }

    /**
     * 类名：MyWebViewJsBridge
     * 描述：只负责和JS进行交互
     */
    public class MyWebViewJsBridge {

        /**
         * 只负责和JS交互
         */
        @JavascriptInterface
        public void toPayDailyGiftPack(int goodsId, int payType) {// goodsId --- 商品ID  payType --- 支付类型
            // Bridge methods are invoked on a WebView background thread. The ids the page passes
            // go straight to startGoodsPayment.
            Logger.log("跳转支付 toPayDailyGiftPack--购买商品ID--" + goodsId + "--支付类型--" + payType);
            startGoodsPayment(goodsId, payType);
        }

        /**
         * 设置视频聊天的价格
         */
        @JavascriptInterface
        public void setVisualConfig(String info) {
            Logger.info("优质女神 H5 设置价格--" + info);
            // A null or empty string shows a toast and stops before parsing.
            if (TextUtils.isEmpty(info)) {
                AppUtil.showToast("参数为空");
                return;
            }

            // A JSON text of null yields null, which is handled below. Malformed text makes Gson
            // throw JsonSyntaxException, and nothing here catches it.
            VideoConfig videoConfig = new Gson().fromJson(info, VideoConfig.class);
            if (videoConfig == null) {
                AppUtil.showToast("参数为空");
                return;
            }

            Logger.info("收到的参数：info= " + info + "--最终结果= " + videoConfig);

            // The request is bound to whatever PageRegistry reports as the current activity, not
            // necessarily this page.
            ApiRequests.updateVideoConfig(PageRegistry.getCurrentActivity(), videoConfig, new ApiCallback() {
                @Override
                public void onFail(String msg, int requestCode, int orderId) {
                    super.onFail(msg, requestCode, orderId);
                    SettingUtil.INSTANCE.dealWithError(requestCode, requestCode, MyWebViewNoScreenshots.this, msg);
                    Logger.info("设置价格失败--code= " + requestCode + "--msg= " + msg);
                }

                @Override
                public void onSuccess(Object data, String msg, int requestCode, int orderId) {
                    super.onSuccess(data, msg, requestCode, orderId);
                    Logger.info("设置价格成功--code= " + requestCode + "--msg= " + msg);

                    // The toast is posted to the main handler, which keeps it independent of the
                    // thread running this callback.
                    PageRegistry.mainHandler.post(() -> showMessage(msg));
                    if (webView != null) {
                        // Runs the page's global successSetUp function so the H5 side can show
                        // that the price was saved.
                        webView.loadUrl("javascript:successSetUp()");
                    }
                }

                private void showMessage(String msg) {
                    AppUtil.showToast(msg);
                }
            });
        }

        /**
         * 申请积分奖励
         */
        @JavascriptInterface
        public void applyRewardsPoints() {
            // refreshTaskInfo reports back with an int, and jumpToDailyReward opens the reward
            // screen only when that int is 1.
            SignManager.refreshTaskInfo(this::jumpToDailyReward);
        }

        private void jumpToDailyReward(int i) {
            if (i == 1) {
                CommonUtils.openActivity(MyWebViewNoScreenshots.this, DailyRewardActivity.class, false);
            }
        }

        @JavascriptInterface
        public void toUserInfoPage(int userId, int sex) {
            // Opens the profile only when the given sex differs from the cached sex of the current
            // user; otherwise the call just logs.
            if (sex != CacheData.INSTANCE.getMSex()) {
                MFGT.INSTANCE.gotoUserInfoActivity(MyWebViewNoScreenshots.this, userId);
            }
            Log.e("mywebpageinfo", "数据:" + userId + "   " + userId);
        }

        /**
         * 分享JS传递过来的Base64图片
         *
         * @param msg        图片数据
         * @param weChatType 类型
         */
        @JavascriptInterface
        public void shareImgBase64(String msg, String weChatType) {
            Logger.log("分享_shareImgBase64：" + msg + "\n类型：" + weChatType);

            // The base64 image data and type string are passed to ShareHelper unchanged.
            ShareHelper.shareImageBase64(MyWebViewNoScreenshots.this, weChatType, msg);
        }

        /**
         * 分享网址
         *
         * @param desc       描述
         * @param weChatType 类型
         * @param title      标题
         * @param url        分享的网址
         * @param imgUrl     分享的图片
         */
        @JavascriptInterface
        public void shareUrl(String desc, String weChatType, String title, String url, String imgUrl) {
            Logger.log("分享_shareUrl_不能截屏_：" + desc + "\n类型：" + weChatType + "标题" + title + url + imgUrl);

            // Adds the cached user id and nickname to the fields the page supplies.
            ShareHelper.shareUrl(MyWebViewNoScreenshots.this, desc, weChatType, title, url, imgUrl,
                    CacheData.INSTANCE.getMUserId(), CacheData.INSTANCE.getMNick());
        }
    }

    /**
     * Steps back one WebView history entry when one exists, and otherwise closes the activity.
     * Both the top-bar button and the hardware back key use it.
     */
    private void back() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    private void startGoodsPayment(int goodsId, int payType) {
        // The payment result comes back as an int through addPayCallBack, where 1 triggers the
        // reload.
        PaymentLauncher.pay(this, goodsId, payType, this::addPayCallBack);
    }

    @Override
    public void initView() {
        try {
            // If constructing the WebView throws Resources.NotFoundException, a retry is made with
            // a context built from an empty Configuration.
            webView = new WebView(this);
        } catch (Resources.NotFoundException e) {
            Logger.log("MyWebPage 异常：" + e);
            webView = new WebView(this.createConfigurationContext(new Configuration()));
        }

        // The view hierarchy is attached first; configuration, clients and loading follow.
        addTitleView(webView);

        WebViewConfigurator.getInstance().configure(webView);
        // 设置WebViewClient
        setupWebViewClient(webView);
        // 设置WebChromeClient
        setupChromeClient(webView);
        // The bridge is registered before loadUrl so the first page load can already reach
        // window.android.
        webView.addJavascriptInterface(new MyWebViewJsBridge(), "android");
        // The same getWebUrl call is repeated in the reload and the link check, so all three use
        // one start URL.
        String url = AppUtil.getWebUrl(getIntent().getStringExtra("myWebUrl"));
        Logger.log("加载的url链接:" + url);
        webView.loadUrl(url);
    }

    private void setupChromeClient(WebView view) {

        view.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsPrompt(WebView view, String url, String message,
                                      String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            /**
             * 网页加载的进度
             */
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LogUtils.d("网页加载进度：" + newProgress + "%");
            }

            /**
             * 网页加载的标题
             * 如果小于15 表示标题已经加载完成
             * 否则表示标题加载的是链接
             */
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title is shown only if it is non-empty, contains no "http" and is under 15
                // characters. For example, a 10-character name replaces the bar text, while a
                // 20-character title or a URL leaves it unchanged.
                if (!TextUtils.isEmpty(title)) {
                    if (!title.contains("http")) {
                        if (title.length() < 15) {
                            if (titleView != null) {
                                titleView.setText(title);
                            }
                        }
                    }
                }
            }
        });
    }

    private void setupWebViewClient(WebView view) {
        view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    WebResourceRequest request) {
                // The home URL is recomputed from the intent on every navigation.
                String home = AppUtil.getWebUrl(getIntent().getStringExtra("myWebUrl"));
                // openOutside decides from the home URL and the request whether to hand the link
                // elsewhere. A true result stops the WebView loading it; otherwise the default
                // handling applies.
                return WebViewConfigurator.getInstance().openOutside(MyWebViewNoScreenshots.this, home, request) || super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                super.onReceivedError(view, request, error);
                //连接服务器失败的错误回调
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
                // Each page start shows the loading indicator, and each page finish dismisses it
                // through the shared LoadingManager instance.
                LoadingManager.getInstance().dismiss();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LoadingManager.getInstance().show(MyWebViewNoScreenshots.this);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
                if (error != null) {
                    error.getPrimaryError();
                    error.toString();
                }

            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void onBackPressed() {
        // back() goes back inside the page and finishes only at its first page (super first
        // finished the page at once, so back never moved inside it).
        /**
         * 判断WebView中是否还有没有完成的H5历史记录
         */
        back();
    }

    @Override
    protected int attachLayoutRes() {
        // This base layout stays under the title bar and WebView that addTitleView adds as extra
        // content.
        return R.layout.leliao_activity_nothing_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No screenshots or screen recording of this page, as its name says.
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE, android.view.WindowManager.LayoutParams.FLAG_SECURE);
        // PaymentLauncher is told of the page only after super.onCreate has run.
        PaymentLauncher.onPageCreate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The WebView is destroyed only if initView created it, and then PaymentLauncher is
            // notified.
            webView.destroy();
        }

        PaymentLauncher.onPageDestroy();
    }

    @Override
    public void start() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards every resume to PaymentLauncher after the base class's resume.
        PaymentLauncher.onPageResume();
    }

}
