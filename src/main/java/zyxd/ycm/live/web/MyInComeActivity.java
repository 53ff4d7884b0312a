/*
 * Shows an income web page in a WebView built in code, under a title bar inflated from a layout,
 * and lets the page call native screens through a JavaScript bridge registered as "android".
 * initData creates the WebView, adds the title bar, applies shared settings, binds the two clients
 * and the bridge, shows the loading indicator and loads the URL from AppSettings2 after
 * AppUtil.getWebUrl processes it. The indicator is shown on each page start and hidden at 100%
 * progress, on page finish, or on a load or SSL error. Back steps through the page history before
 * finishing, while event bus messages and onResume push JavaScript refresh calls into the loaded
 * page.
 */
package zyxd.ycm.live.web;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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

import com.leliao.liao.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.jaltavel.baselibrary.bean.RecommendListRequest;

import app.common.AppSettings2;
import app.common.CommonUtils;
import app.common.Logger;
import app.common.ToastUtil;

import jallalix.AuthJumper;
import jallalix.WechatHelper;

import dg.WebViewConfigurator;

import loading.LoadingManager;

import app.callback.DataCallback;

import event.WxAuthEvent;
import event.WxPayEvent;

import com.blankj.utilcode.util.LogUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zyxd.ycm.live.base.BaseActivity;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.mvp.presenter.FindPresenter;
import zyxd.ycm.live.ui.activity.VerifyCentreActivity;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.MFGT;

/**
 * 我的收益
 */
public class MyInComeActivity extends BaseActivity {
    /**
     * Static, so it is computed once per process as 50dp in pixels and reused by every later
     * instance; 0 means not computed yet.
     */
    private static int topBarHeight = 0;
    /**
     * Processed URL loaded by initData; it is reloaded on WxPayEvent and passed to openOutside as
     * the base page when a link is checked.
     */
    private String webUrl;
    /**
     * Created in initData and set to null when its render process is gone, so event and resume
     * handlers then skip it.
     */
    private WebView webView;
    /**
     * Set true by back() before stepping back in history, cleared by initData; onReceivedTitle
     * uses it to finish on an about:blank title.
     */
    private boolean goingBack = false;
    /**
     * Set by the two bridge methods that open VerifyCentreActivity, then read and cleared in
     * onResume.
     */
    private boolean toVerifyPage = false; // 标记跳转到我要认证页面
    private TextView titleView;

    @Override
    protected int attachLayoutRes() {
        return R.layout.leliao_activity_nothing_layout;
    }

    @Override
    public void initView() {
        // 不需要显示任何 View
    }

    /**
     * Stacks the bar above the WebView in a vertical LinearLayout; the bar starts with the
     * "myWebTitle" intent extra, which onReceivedTitle may later replace.
     */
    private void addTitleBar(WebView webView) {
        LinearLayout viewGroup = new LinearLayout(this);
        viewGroup.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        View barV = View.inflate(this, R.layout.leliao_view_top_layout, null);
        if (topBarHeight == 0) {
            topBarHeight = CommonUtils.dp2px(50.0F);
        }
        CacheData cacheData = CacheData.INSTANCE;
        String rewardUrl = cacheData.getRewardUrl();
        // The reward link shows only when CacheData holds a non-null, non-empty reward URL; the
        // click reads the URL again at click time.
        if (rewardUrl != null && !rewardUrl.equals("")) {
            barV.findViewById(R.id.topViewRight).setVisibility(View.VISIBLE);
            TextView topViewBackRightText = (TextView) barV.findViewById(R.id.topViewBackRightText);
            topViewBackRightText.setVisibility(View.VISIBLE);
            topViewBackRightText.setText("奖励明细");
            topViewBackRightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.jumpToMyWebPageUserId(MyInComeActivity.this, CacheData.INSTANCE.getRewardUrl(), "", false);
                }
            });
        } else {
            barV.findViewById(R.id.topViewRight).setVisibility(View.GONE);
        }
        LinearLayout.LayoutParams topBarParams = new LinearLayout.LayoutParams(-1, -2);
        topBarParams.height = topBarHeight;
        barV.setLayoutParams(topBarParams);
        titleView = (TextView) barV.findViewById(R.id.topViewTitle);
        Intent intent = getIntent();
        String str = intent.getStringExtra("myWebTitle");
        titleView.setText(str);
        viewGroup.addView(barV);
        viewGroup.addView(webView, new RelativeLayout.LayoutParams(-1, -1));
        ((RelativeLayout) barV.findViewById(R.id.topViewBack)).setOnClickListener(v -> onTitleBackClick(v));
        // addContentView adds this layout on top of the empty layout from attachLayoutRes instead
        // of replacing it.
        addContentView(viewGroup, params);
    }

    /**
     * On WxPayEvent, calls the page's refreshWXAuthInfoApi and then reloads webUrl; runs on the
     * main thread because WebView calls need it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jswxpay(WxPayEvent event) {
        Log.e("ZyDomestic_", "ZyDomestic_WxBaseActivity_微信授权刷新");
        if (webView == null) return;
        webView.loadUrl("javascript:refreshWXAuthInfoApi()");
        webView.loadUrl(webUrl);
    }

    /**
     * On WxAuthEvent, only the page's refresh function is called; the page is not reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jswxpay2(WxAuthEvent event) {
        Logger.info("xxx_1");
        if (webView == null) return;
        webView.loadUrl("javascript:refreshWXAuthInfoApi()");
    }

    /**
     * Starts another instance of this same activity class, so the income page is loaded again from
     * initData.
     */
    private void jumpToMinePage() {
        Logger.info("跳转我的页面 jumpToMinePage ");
        CommonUtils.startActivity(this, MyInComeActivity.class, true);
    }

    private void onTitleBackClick(View v) {
        back();
    }

    private void bindWebChromeClient(WebView webView) {
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LogUtils.d("收益页面 网页加载进度：" + newProgress + "%");
                // Hides the indicator at full progress as well, in case onPageFinished is late or
                // does not come.
                if (newProgress == 100) {
                    LoadingManager.getInstance().hide();
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title) && !title.contains("http") && title.length() < 15) {
                    // During a back step, an about:blank title means history reached a blank page,
                    // so the activity finishes instead of showing it.
                    if (goingBack && "about:blank".equals(title)) {
                        finish();
                        return;
                    }
                    if (titleView != null) {
                        titleView.setText(title);
                    }
                }
            }
        });
    }

    private void bindWebViewClient(WebView webView) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LoadingManager.getInstance().hide();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Logger.info("收益页面：onPageStarted：" + url);
                // Runs for every page start, including links loaded by shouldOverrideUrlLoading,
                // so each show is paired with one of the hide calls in this client.
                LoadingManager.getInstance().show(MyInComeActivity.this);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // With no error object, the code is logged as 0 and the message as null.
                int it;
                String str;
                if (error != null) {
                    it = error.getErrorCode();
                    CharSequence t = error.getDescription();
                    str = (t != null) ? t.toString() : null;
                } else {
                    it = 0;
                    str = null;
                }
                Logger.info("收益页面 onReceivedError 网络加载异常:" + it + " msg:" + str);
                LoadingManager.getInstance().hide();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
                // With no error object, 0 and an empty message are logged; the load stays
                // cancelled either way.
                int it;
                String str;
                if (error != null) {
                    it = error.getPrimaryError();
                    str = error.toString();
                } else {
                    it = 0;
                    str = "";
                }
                Logger.info("收益页面 onReceivedSslError 网络加载异常:" + it + " msg:" + str);
                LoadingManager.getInstance().hide();
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (detail.didCrash()) {
                        Logger.error("MyWebView", "渲染进程崩溃了！退出码: " + detail.rendererPriorityAtExit());
                    } else {
                        Logger.error("MyWebView", "渲染进程因内存不足被终止");
                    }
                }
                WebViewConfigurator.getInstance().discard(view);
                // The field is cleared only when it is the same view, so onDestroy does not
                // destroy a view already discarded.
                if (MyInComeActivity.this.webView == view) {
                    MyInComeActivity.this.webView = null;
                }
                MyInComeActivity.this.finish();
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.info("收益页面：shouldOverrideUrlLoading：" + url);
                if (url == null) return false;
                if (WebViewConfigurator.getInstance().openOutside(MyInComeActivity.this, webUrl, url)) return true;
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * goingBack is set before goBack so onReceivedTitle can tell a back step from a normal load;
     * with no history, or no WebView, the activity finishes.
     */
    private void back() {
        if (webView != null && webView.canGoBack()) {
            goingBack = true;
            webView.goBack();
        } else {
            Logger.info("我的收益-finish");
            finish();
        }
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
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public void initData() {
        Logger.info("我的收益--initData");
        goingBack = false;
        // Sets the WeChat login flag in CacheData to 1, as wechatAuthor also does before sending
        // its request.
        CacheData.INSTANCE.setWxlogin(1);
        String url = AppSettings2.INSTANCE.getIncomeUrl2();
        try {
            webView = new WebView(this);
        } catch (Resources.NotFoundException e) {
            Logger.info("myIncome WB 异常：" + e);
            webView = new WebView(createConfigurationContext(new Configuration()));
        }
        addTitleBar(webView);
        WebViewConfigurator.getInstance().configure(webView); // 配置全局通用配置
        bindWebViewClient(webView); // 绑定 WebViewClient
        bindWebChromeClient(webView);  // 绑定 WebChromeClient
        webView.addJavascriptInterface(new JsBridge(), "android");
        
        // Shown before the first load; the clients hide it when the page finishes or fails.
        LoadingManager.getInstance().show(this);
        webUrl = url;
        webUrl = AppUtil.getWebUrl(url);
        // The processed URL is the one loaded (the raw one was loaded before).
        webView.loadUrl(webUrl);
    }

    @Override
    public void start() {
        // 不需要处理任何功能逻辑
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (toVerifyPage && webView != null) {
            Logger.debug("我的收益-onResume--刷新页面--", "isToVerifyPage= " + toVerifyPage); // 刷新页面
            webView.loadUrl("javascript:refreshload()");
            toVerifyPage = false;
        }
    }

    // 供js调用的类
    public class JsBridge {
        /**
         * Bridge methods are called by page JavaScript through the "android" object on a WebView
         * thread, not the main thread; this one opens the profile of the given user id.
         */
        @JavascriptInterface
        public void toUserInfoPage(int userId) {
            Logger.info("toUserInfoPage:" + userId);
            MFGT.INSTANCE.gotoUserInfoActivity(MyInComeActivity.this,userId);
        }

        /**
         * Shows a toast when WeChat is missing; otherwise it sends a WeChat auth request with
         * scope snsapi_userinfo through WechatHelper.
         */
        @JavascriptInterface
        public void wechatAuthor() {
            Logger.info("wechatAuthor");
            boolean isWechatInstalled = WechatHelper.isWechatInstalled(MyInComeActivity.this);
            if (!isWechatInstalled) {
                ToastUtil.show("您还未安装微信客户端！");
            } else {
                CacheData.INSTANCE.setWxlogin(1);
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                WechatHelper.sendAuth(MyInComeActivity.this, req);
            }
        }

        /**
         * Sends the current user id and goodsId through FindPresenter and shows the returned
         * message as a toast on success and on failure.
         */
        @JavascriptInterface
        public void wechatCash(int goodsId) {
            Logger.info("weChatCash goodsId:" + goodsId);
            RecommendListRequest request = new RecommendListRequest(CacheData.INSTANCE.getMUserId(), goodsId);
            FindPresenter findPresenter = new FindPresenter();
            findPresenter.requestRecommendList(MyInComeActivity.this, request, new DataCallback() {
                @Override
                public void onSuccess(Object data, String str, int i, int i2) {
                    Logger.info("weChatCash onSuccess");
                    AppUtil.showToast(str);
                }

                @Override
                public void onFail(String str, int i, int i2) {
                    Logger.info("weChatCash fail");
                    AppUtil.showToast(str);
                }
            });
        }

        /**
         * Only logs the value; the header title is set by onReceivedTitle.
         */
        @JavascriptInterface
        public void title(String str) {
            Logger.info("title:" + str);
        }

        /**
         * Opens the auth flow through AuthJumper with type 1 and the tag "VerifyCentreActivity".
         */
        @JavascriptInterface
        public void bindPhone() {
            Logger.info("bindPhone");
            if (CacheData.INSTANCE.getVerifyType() == 1) {
                AuthJumper.jumpToAuth(MyInComeActivity.this, 1, true, false, "VerifyCentreActivity");
            } else {
                AuthJumper.jumpToAuth(MyInComeActivity.this, 1, true, false, "VerifyCentreActivity");
            }
        }

        /**
         * The flag is set before starting the verify page so onResume refreshes this page on
         * return.
         */
        @JavascriptInterface
        public void certerVideo() {
            Logger.info("certerVideo");
            toVerifyPage = true; // 标记跳转到我要认证页面 回来时刷新该页面
            CommonUtils.startActivity(MyInComeActivity.this, VerifyCentreActivity.class, true);
        }

        /**
         * Restarts this activity through jumpToMinePage, so the income page is loaded again.
         */
        @JavascriptInterface
        public void jumpToMineInfoPage() {
            Logger.info("重新加载收益页面 jumpToMyIncomePage ");
            jumpToMinePage();
        }

        /**
         * Same flow as certerVideo: mark for refresh, then open VerifyCentreActivity.
         */
        @JavascriptInterface
        public void jumpToVerifyInAppPage() {
            Logger.info("跳转我要认证页面 jumpToVerifyInAppPage");
            toVerifyPage = true; // 标记跳转到我要认证页面 回来时刷新该页面
            CommonUtils.startActivity(MyInComeActivity.this, VerifyCentreActivity.class, true);
        }

        /**
         * Opens the auth flow with type 15; toVerifyPage is not set, so no refresh happens on
         * return.
         */
        @JavascriptInterface
        public void jumpToRealPersonVerifyPage() {
            Logger.info("跳转真人认证页面 jumpToRealPersonVerifyPage ");
            AuthJumper.jumpToAuth(MyInComeActivity.this, 15, false, false, "MyInComeActivity");
        }
    }
}
