/*
 * Hosts a full-screen WebView that loads the URL from the "myWebUrl" extra and exposes a
 * JavaScript bridge named "android" through which H5 pages start native work: account cancellation
 * requests, payments, sharing, gift sending, file export and navigation to other screens. initView
 * looks up the views, attaches a new WebView under an optional title bar, configures it, installs
 * the page and chrome clients and the bridge, then loads the resolved URL; replaceWebView repeats
 * that setup when the renderer process dies. Native results go back to the page by loading
 * "javascript:" URLs such as paySuccess(), successSetUp() or sendGiftSuccess() into whatever the
 * webView field holds at that moment. Fields such as errorCode, sourceId, url and finishTarget are
 * shared between the clients, the bridge, the back handling and the network callbacks.
 */
package zyxd.ycm.live.web;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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

import task.DelayTaskRunner;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.leliao.liao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.jaltavel.baselibrary.bean.Gift;
import com.jaltavel.baselibrary.bean.GiftWithTab;
import com.jaltavel.baselibrary.bean.Gold;
import com.jaltavel.baselibrary.bean.RecommendListRequest;
import com.jaltavel.baselibrary.bean.ResetAccountRequest;
import com.jaltavel.baselibrary.bean.Test;
import com.jaltavel.baselibrary.bean.VideoConfig;
import com.jaltavel.baselibrary.event.ChatPageEventRsp;
import com.jaltavel.baselibrary.event.DismissDialogEvent;
import com.jaltavel.baselibrary.widget.PlaceholderView;
import com.jaltavel.baselibrary.widget.SmoothProgressBar;

import dg.ShareHelper;
import dg.WebViewConfigurator;

import ed.ChatManager;
import ed.ContactSelectListener;
import callback.SendCallback;

import app.chat.message.MessageSender;

import hc.EventCenter;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.callback.DataCallback;

import le.OrderRefreshEvent;
import le.StoryEditSuccessEvent;

import net.obtedex.FamilyPresenter;
import com.blankj.utilcode.util.LogUtils;

import app.common.AppConfig;
import app.common.CommonUtils;
import app.common.FileUtils2;
import app.common.JsonUtil;
import app.common.Logger;
import app.common.NetworkUtil;
import app.common.OperatorViewHelper;
import app.common.PageRegistry;
import app.common.SpStore;
import app.common.StatusBarUtils;
import app.common.ToastUtil;

import jallalix.AuthJumper;
import jallalix.LogoutHelper;
import jallalix.PaymentLauncher;
import jallalix.SignManager;
import jallalix.WechatHelper;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rd.PageRouter;

import kotlin.Unit;

import app.api.ApiCallback;
import app.api.ApiRequests;

import zyxd.fish.chat.data.bean.MsgSendDealErrorEvent;
import zyxd.fish.chat.gift.GiftPanel;
import zyxd.fish.chat.widget.GiftDisplayView;
import zyxd.ycm.live.base.BaseActivity;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.mvp.presenter.FindPresenter;
import zyxd.ycm.live.ui.activity.DailyRewardActivity;
import zyxd.ycm.live.ui.activity.FateAngelSetActivity;
import zyxd.ycm.live.ui.activity.LoginActivityNew;
import zyxd.ycm.live.ui.activity.VerifyCentreActivity;
import zyxd.ycm.live.ui.main.MainActivity;
import zyxd.ycm.live.ui.story.StoryEditActivity;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.DataUtil;
import zyxd.ycm.live.utils.MFGT;
import zyxd.ycm.live.utils.SettingUtil;
import zyxd.ycm.live.utils.UploadListener;
import zyxd.ycm.live.utils.UploadUtils;

/**
 * 通用WebView
 */
public class MyWebPage extends BaseActivity implements GiftPanel.OnGiftSendListener, ContactSelectListener {

    /**
     * The live WebView. replaceWebView swaps in a new instance after a renderer crash, so the
     * notify methods read this field on every call instead of keeping their own reference.
     */
    private WebView webView;
    private PlaceholderView placeholderView;
    private LinearLayout contentLayout;
    private SmartRefreshLayout refreshLayout;
    private GiftPanel giftPanel;
    private GiftDisplayView giftDisplayView;
    private SmoothProgressBar progressBar;
    private TextView titleView;
    private boolean closeOnBlank = false; // about:blank空白页是否结束该页面
    /**
     * Filled from the "splashAdvertise" extra in initView; handleBack recognises "Home" and
     * "Login", and any non-empty value stops back from finishing this page.
     */
    private String finishTarget = ""; // 结束之后需要去的下一个页面
    /**
     * Starts as the raw "myWebUrl" extra and is then replaced by AppUtil.getWebUrl's result;
     * reloadUrl, renderer recovery, shouldOverrideUrlLoading and onStoryEditSuccessEvent all read
     * this resolved value.
     */
    private String url = "";
    private String logTag = "通用 WebView：";
    /**
     * Gift target. It starts as AppConfig.defaultSourceId and is overwritten by the bridge's
     * showGiftPanel calls before loadGiftList and onGiftSendSuccess read it.
     */
    private String sourceId;
    /**
     * Last WebResourceError code. onPageStarted resets it to 0; because WebView error codes are
     * negative, onProgressChanged reads any negative value as "this load failed" and leaves the
     * placeholder alone.
     */
    private int errorCode = 0;

    /**
     * Created in initView; used by the bridge's familyGroupAdd.
     */
    private FamilyPresenter presenter;

    /**
     * Request code for the FateAngelSetActivity launch. onActivityResult tells the page
     * successSetUp() whenever this code returns, whatever the result code.
     */
    final private int requestCode = 10001;


    /**
     * Parses the page's JSON into a VideoConfig with Gson and submits it. An empty string, or JSON
     * that Gson turns into null such as the literal null, only shows a toast and sends nothing.
     */
    private void setVisualConfigProxy(String args) {
        Logger.print("优质女神 H5 设置价格--" + args);
        if (TextUtils.isEmpty(args)) {
            AppUtil.showToast("参数为空");
            return;
        }
        Gson gson = new Gson();
        VideoConfig videoConfig = gson.fromJson(args, VideoConfig.class);
        if (videoConfig == null) {
            AppUtil.showToast("参数为空");
            return;
        }
        Logger.print("收到的参数：" + "info= " + args + "--最终结果= " + videoConfig);
        // The request is tied to PageRegistry's current activity rather than passing this page
        // directly.
        ApiRequests.updateVideoConfig(PageRegistry.getCurrentActivity(), videoConfig, new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int errorCode) {
                super.onSuccess(data, msg, code, errorCode);
                Logger.print("设置价格成功--code= " + code + "--msg= " + msg);
                // Posted to the main handler so the toast runs on the UI thread whatever thread
                // delivers the callback.
                PageRegistry.mainHandler.post(() -> AppUtil.showToast(msg));
                notifySetUpSuccess();
            }

            @Override
            public void onFail(String errorMsg, int errorType, int errorCode) {
                super.onFail(errorMsg, errorType, errorCode);
                SettingUtil.INSTANCE.dealWithError(errorType, errorType, MyWebPage.this, errorMsg);
                Logger.print("设置价格失败--code= " + errorType + "--msg= " + errorMsg);
            }
        });
    }

    /**
     * Hands the URL to an app that can view browsable links, normally the browser, instead of
     * downloading inside this page; startActivity throws ActivityNotFoundException when no such
     * app exists.
     */
    private void downFile(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);
    }

    /**
     * Decodes the page's Base64 payload into a file with an .xlsx suffix and continues in
     * uploadFile(File) once FileUtils2 hands over the file.
     */
    private void uploadFile(String fileString) {
        String suffix = ".xlsx";
        FileUtils2.INSTANCE.saveBase64ToFile(fileString, suffix, file -> uploadFile(file));
    }

    /**
     * Checks the page's input before applying for cancellation: a user id of zero or less, or an
     * empty reason, only shows a toast. The int id widens to long for applyResetAccount.
     */
    private void applyLogout(int userId, String reason) {
        Logger.logWithTag(logTag, "注销的用户——" + userId + "--理由--" + reason);
        if (userId <= 0) {
            AppUtil.showToast("用户失效，请退出页面重新走注销流程");
            return;
        }
        if (TextUtils.isEmpty(reason)) {
            AppUtil.showToast("请至少选择一个注销理由");
            return;
        }
        Logger.logWithTag(logTag, "注销账号_applyLogout：" + userId + "注销理由：" + reason);
        applyResetAccount(userId, reason);
    }

    /**
     * 注销账号，有要求
     *
     * @param userId        注销用户id
     * @param accountReason 注销理由
     */
    private void resetAccount(long userId, String accountReason) {
        // Immediate cancellation through FindPresenter, unlike applyResetAccount which only files
        // an application.
        FindPresenter findPresenter = new FindPresenter();
        ResetAccountRequest resetAccountRequest = new ResetAccountRequest(userId, accountReason);
        findPresenter.resetAccount(resetAccountRequest, new DataCallback() {
            @Override
            public void onSuccess(Object data, String s, int i, int i1) {
                AppUtil.showToast("账号注销成功");
                // 清除缓存
                LogoutHelper.logout(MyWebPage.this);
                CacheData.INSTANCE.setMUserId(0L);
                CacheData.INSTANCE.setMAge(0);
                SpStore.INSTANCE.putString("myNickName", "");
                Intent intent = new Intent(MyWebPage.this, LoginActivityNew.class);
                // NEW_TASK together with CLEAR_TASK empties the task, so this page and every
                // screen under it are gone once login opens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                AppUtil.startLoginActivity(MyWebPage.this, intent, true, 7);
            }

            @Override
            public void onFail(String s, int i, int i1) {
                SettingUtil.INSTANCE.dealWithError(i, 0, MyWebPage.this, "注销异常：" + s);
            }
        });
    }

    /**
     * 申请注销
     *
     * @param userId        注销id
     * @param accountReason 注销理由
     */
    private void applyResetAccount(long userId, String accountReason) {
        // Only files the application; on success the page is told through successRevoke() and the
        // activity stays open.
        ResetAccountRequest req = new ResetAccountRequest(userId, accountReason);
        ApiRequests.applyLogout(this, req, new ApiCallback() {

            @Override
            public void onFail(String msg, int code, int errorCode) {
                Logger.logWithTag("申请注销失败--code= ", code + "--msg= " + msg);
                SettingUtil.INSTANCE.dealWithError(code, code, MyWebPage.this, msg);
            }

            @Override
            public void onSuccess(Object data, String msg, int code, int errorCode) {
                if (webView != null) {
                    webView.loadUrl("javascript:successRevoke()");
                }
            }
        });
    }

    /**
     * Withdraws a pending cancellation. Success shows a toast and closes the page; failure goes
     * through SettingUtil's error handling and leaves the page open.
     */
    private void revokeAccount(long userId) {
        Test req = new Test(userId);
        ApiRequests.recalledLogout2(this, req, new ApiCallback() {

            @Override
            public void onFail(String msg, int code, int errorCode) {
                Logger.logWithTag("撤回注销失败--code= ", code + "--msg= " + msg);
                SettingUtil.INSTANCE.dealWithError(code, code, MyWebPage.this, msg);
            }

            @Override
            public void onSuccess(Object data, String msg, int code, int errorCode) {
                AppUtil.showToast("已撤销成功");
                MyWebPage.this.finish();
            }
        });
    }

    /**
     * Returns true only when it finished the activity itself; onBackPressed uses that to decide
     * whether the default back handling runs. An open gift panel is hidden first and consumes the
     * press.
     */
    private boolean handleBack() {
        if (giftPanel != null && giftPanel.isShowing()) {
            //close giftPanel
            giftPanel.hide();
            return false;
        }

        // With a finishTarget set, "Home" opens MainActivity and "Login" opens the login screen,
        // and false is returned without calling finish here. Any other non-empty target opens
        // nothing, so the press does nothing.
        if (!TextUtils.isEmpty(finishTarget)) {
            if ("Home".equals(finishTarget)) {
                CommonUtils.openActivity(this, MainActivity.class, true);
            } else if ("Login".equals(finishTarget)) {
                AppUtil.startLoginActivity(this, null, true, 0);
            }
            Logger.logWithTag(logTag, "闪屏回到指定页面");
            return false;
        }
        Logger.logWithTag(logTag, "-finish");
        finish();
        return true;
    }

    private void payGiftPack(int goodsId, int goodType) {
        // PaymentLauncher reports a refresh code through postRefresh when the payment flow ends;
        // only code 1 reaches paySuccess() in the page.
        PaymentLauncher.pay(this, goodsId, goodType, this::postRefresh);
    }

    /**
     * openPage, openWebPage and openFamilyChat are thin wrappers over PageRouter.launch, each
     * filling the positions it does not use with 0, empty strings, null or false.
     */
    private static void openPage(int pageId, String myWebUrl, String myWebTitle, int pages, String shit) {
        PageRouter.launch(pageId, myWebUrl, myWebTitle, pages, shit, null, 0L, false);
    }

    private static void openWebPage(String abpg, String myWebUrl, boolean web_show_title) {
        PageRouter.launch(0, abpg, "", 0, "", myWebUrl, 0L, web_show_title);
    }

    /**
     * Routes to a chat screen: the url slot is empty, the chat type takes the page-count position
     * and the family id the long position.
     */
    private static void openFamilyChat(int chatId, String chatName, int chatType, String groupId, long familyId) {
        PageRouter.launch(chatId, "", chatName, chatType, groupId, null, familyId, false);
    }

    /**
     * tabId is stored under key_user_id and id under key_story_id for StoryEditActivity.
     */
    private static void openStoryEdit(long tabId, long id, int type) {
        Bundle config = new Bundle();
        config.putLong("key_user_id", tabId);
        config.putLong("key_story_id", id);
        config.putInt("key_type", type);
        ActivityUtils.startActivity(config, StoryEditActivity.class);
    }

    /**
     * Builds the call by string concatenation, e.g. index 2 gives javascript:changePageTab(2).
     */
    private void changePageTab2(int index) {
        if (webView != null) {
            webView.loadUrl("javascript:changePageTab(" + index + ")");
        }
    }

    /**
     * 设置价格成功
     */
    private void notifySetUpSuccess() {
        if (webView != null) {
            webView.loadUrl("javascript:successSetUp()");
        }
    }

    /**
     * The parameter hides the field, so the client goes onto the view passed in, which is what
     * replaceWebView needs for its new instance. The callbacks inside still reach the activity's
     * fields.
     */
    private void setupChromeClient(WebView webView) {
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            /**
             * 监听网页加载进度
             */
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LogUtils.d("网页加载进度：" + newProgress + "%");
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                }
                // Content appears only at 100% when no negative error code was recorded since
                // onPageStarted reset it; after a failure the placeholder stays as onReceivedError
                // left it.
                if (newProgress == 100 && errorCode >= 0) {
                    // 加载完成再显示内容
                    showContent();
                }
            }

            /**
             * 监听网页标题
             */
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Titles containing "http" or longer than 20 characters are skipped; a bare URL
                // used as the title while the document has no <title> is one case this catches.
                if (title.contains("http") || (title.length() > 20) || title.contains("http")) { // 标题无效
                    return;
                }

                Logger.logWithTag(logTag, "标题：" + title);
                // A blank page ends the activity only when closeOnBlank is set.
                if (closeOnBlank && "about:blank".equals(title)) {
                    finish();
                    return;
                }

                // 本地资源加载时，获取不到网页title，属于正常
                if (!TextUtils.isEmpty(title)) {
                    // 显示标题
                    setupTitle(title);
                }
            }
        });
    }


    /**
     * Runs once with the intent title from attachWebView and again with each accepted page title.
     * The first non-empty title inflates the bar and inserts it at index 0 of contentLayout, above
     * the WebView; later calls only change titleView's text.
     */
    private void setupTitle(String webTitle) {
        // With web_show_state_bar false (the default) the status bar is made transparent with dark
        // icons on every call; with web_show_title false no title bar is ever built.
        boolean stateBar = getIntent().getBooleanExtra("web_show_state_bar", false);
        boolean web_show_title = getIntent().getBooleanExtra("web_show_title", true); // true为显示title
        if (!stateBar) {
            StatusBarUtils.setStatusBarColor(this, android.graphics.Color.TRANSPARENT);
            StatusBarUtils.setLightStatusBar(MyWebPage.this, true); // 设置深色状态栏颜色
        }

        if (!TextUtils.isEmpty(webTitle) && web_show_title) {
            if (titleView != null) {
                titleView.setText(webTitle);
                // Selecting the view lets a marquee ellipsize, if the layout sets one, scroll a
                // long title.
                titleView.setSelected(true);
                return;
            }
            View titleLayout = View.inflate(this, R.layout.leliao_view_top_layout, null);
            // 状态栏高度占位View
            View stateBarView = titleLayout.findViewById(R.id.stateBar);
            common.StatusBars.apply(stateBarView);

            // 标题栏右侧控制栏显示隐藏
            titleLayout.findViewById(R.id.topViewRight).setVisibility(View.VISIBLE);
            TextView rightText = titleLayout.findViewById(R.id.topViewBackRightText);
            String rightTextString = getIntent().getStringExtra("myWebRightText");
            // The right-hand text shows only when the myWebRightText extra is non-empty.
            if (!TextUtils.isEmpty(rightTextString)) {
                rightText.setTextColor(getColor(R.color.main_color2));
                rightText.setVisibility(View.VISIBLE);
                rightText.setText(rightTextString);
            }

            titleView = titleLayout.findViewById(R.id.topViewTitle);
            titleView.setText(webTitle);
            titleView.setSelected(true);
            // The on-screen back arrow calls handleBack directly, so unlike the hardware back key
            // it skips the WebView's history.
            titleLayout.findViewById(R.id.topViewBack).setOnClickListener(v -> handleBack());
            contentLayout.addView(titleLayout, 0);
        }
    }

    private void setupWebViewClient(WebView webView) {
        webView.setWebViewClient(new WebViewClient() {

            /**
             * 监听网页开始加载显示进度条
             */
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Resetting the code at each page start lets a later good load show its content
                // after an earlier failed one.
                errorCode = 0;
                if (progressBar != null) {
                    progressBar.setProgress(0);
                    // 显示进度条
                    OperatorViewHelper.INSTANCE.showView(progressBar);
                }
            }

            /**
             * 监听网页内容加载失败
             */
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This overload is called for failed subresources as well as the main document, so
                // any failing resource marks the page with its code.
                super.onReceivedError(view, request, error);
                String msg = null;
                if (error != null) {
                    errorCode = error.getErrorCode();
                    if (error.getDescription() != null) {
                        msg = error.getDescription().toString();
                    }
                }
                Logger.logWithTag(logTag, "-onReceivedError 网络加载异常:" + errorCode + " msg:" + msg);

                if (placeholderView != null) {
                    // 网络异常提示
                    if (NetworkUtil.isConnected()) {
                        showContent();
                    } else {
                        placeholderView.showError(msg, false);
                    }
                }
            }

            /**
             * 监听网页证书校验失败
             */
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling refuses the connection, so nothing loads over a certificate that
                // failed validation.
                handler.cancel();

                // This local variable hides the field, so certificate failures leave the 100%
                // check in onProgressChanged unaffected.
                int errorCode = 0;
                String msg = "";
                if (error != null) {
                    errorCode = error.getPrimaryError();
                    msg = error.toString();
                }
                Logger.logWithTag(logTag, "-onReceivedSslError 网络加载异常:" + errorCode + " msg:" + msg);

                if (placeholderView != null) {
                    // 网络异常提示
                    if (NetworkUtil.isConnected()) {
                        showContent();
                    } else {
                        placeholderView.showError(msg, false);
                    }
                }
            }

            /**
             * 监听 WebView 渲染进程退出
             */
            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // The callback only exists from API 26, matching this check; true is returned in
                // every case.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (detail.didCrash()) {
                        Logger.print("MyWebView", "渲染进程崩溃了！退出码: " + detail.rendererPriorityAtExit());
                        // replaceWebView destroys the dead view and returns a configured new one,
                        // which then shows a static crash notice.
                        replaceWebView(view).loadData("<h1>页面崩溃了</h1><p>我们正在努力修复，请稍后再试。</p>", "text/html", "UTF-8");
                    } else {
                        Logger.print("MyWebView", "渲染进程因内存不足被终止");
                        // Reloads the url field, the resolved start URL, not necessarily the page
                        // that was on screen when the renderer was killed.
                        replaceWebView(view).loadUrl(url); // 尝试恢复
                    }
                }
                return true; // 返回 true 表示已处理，应用进程不会随之被结束
            }

            /**
             * 监听所有跳转skip链接
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // WebViewConfigurator.openOutside decides whether the navigation leaves this
                // WebView, given the activity, the url field and the request; when it returns
                // false the default handling runs.
                return WebViewConfigurator.getInstance().openOutside(MyWebPage.this, url, request) || super.shouldOverrideUrlLoading(view, request);
            }
        });
    }

    /**
     * The title bar, when one is built, goes in at index 0 before the WebView is appended, which
     * places the WebView below it.
     */
    private void attachWebView(WebView webView) {
        setupTitle(getIntent().getStringExtra("myWebTitle"));
        contentLayout.addView(webView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Rebuilds after a renderer death: remove and destroy the old view, create a new one, store it
     * in webView so the notify methods reach it, add it to the layout and repeat initView's
     * configuration, clients and bridge. It loads nothing; the caller decides what to show.
     */
    private WebView replaceWebView(WebView dead) {
        if (contentLayout != null) {
            contentLayout.removeView(dead);
        }
        dead.destroy();
        WebView fresh;
        try {
            fresh = new WebView(this);
        } catch (Exception e) {
            Logger.log("MyWebPage 异常：" + e);
            // If creating the view with the activity context throws, a context built from an empty
            // Configuration is used instead, the same fallback as initView.
            fresh = new WebView(createConfigurationContext(new Configuration()));
        }
        webView = fresh;
        contentLayout.addView(fresh, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        String srcUrl = getIntent().getStringExtra("myWebUrl");
        // Cache mode comes from the original extra containing openCache=true, as in initView.
        WebViewConfigurator.getInstance().configure(fresh, srcUrl != null && srcUrl.contains("openCache=true"));
        setupWebViewClient(fresh);
        setupChromeClient(fresh);
        fresh.addJavascriptInterface(new WebJsBridge(), "android");
        return fresh;
    }

    private void checkUrl() {
        // Closes the page when AppUtil.getWebUrl produced null; finish() only marks the activity
        // to close, so initView carries on to its loadUrl call.
        if (url == null) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
        if (contentLayout != null) {
            contentLayout.removeAllViews();
        }
        if (giftPanel != null) {
            giftPanel.release();
        }
        PaymentLauncher.onPageDestroy();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.leliao_activity_nothing_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("splashAdvertise"))) {
            finishTarget = getIntent().getStringExtra("splashAdvertise");
        }
        presenter = new FamilyPresenter(this, MyWebPage.this, null);
        sourceId = AppConfig.defaultSourceId;

        giftPanel = findViewById(R.id.mGiftPanel);

        contentLayout = findViewById(R.id.contentLayout);
        placeholderView = findViewById(R.id.mPlaceholderView);
        progressBar = findViewById(R.id.mProgressBar);
        // The placeholder's retry action reloads the url field.
        placeholderView.setOnPlaceholderListener(this::reloadUrl);


        giftDisplayView = findViewById(R.id.mGiftDisplayView);
        giftDisplayView.start(); // 礼物显示动画

        closeOnBlank = false;
        try {
            // If creating the view with the activity context throws, a context built from an empty
            // Configuration is used instead.
            webView = new WebView(this);
        } catch (Exception e) {
            Logger.log("MyWebPage 异常：" + e);
            webView = new WebView(createConfigurationContext(new Configuration()));
        }
        url = getIntent().getStringExtra("myWebUrl");
        attachWebView(webView); // 添加 webView 到布局

        // Cache mode is taken from the raw extra before AppUtil.getWebUrl rewrites url; a null
        // extra means no caching.
        boolean openCache = url != null && url.contains("openCache=true"); // 加载指定webView设置H5缓存
        WebViewConfigurator.getInstance().configure(webView, openCache); // 配置 webView 设置
        setupWebViewClient(webView); // 监听网页链接事件
        setupChromeClient(webView); // 监听网页内容事件
        // Exposes the bridge to page script as window.android. @JavascriptInterface methods are
        // called on a WebView background thread, which is why many bridge methods hop to the UI
        // thread through runOnUiThread.
        webView.addJavascriptInterface(new WebJsBridge(), "android");
        setupRefresh(); // 设置是否可刷新(默认不开启)
        url = AppUtil.getWebUrl(url);
        checkUrl();
        webView.loadUrl(url); // 加载网页数据
    }

    private void setupRefresh() {
        // Pull-to-refresh is enabled only when the myWebRefresh extra is true. A pull waits 500
        // ms, ends the spinner and asks the page to reload its list through loadingList() instead
        // of reloading the URL; load-more stays off.
        boolean myWebRefresh = getIntent().getBooleanExtra("myWebRefresh", false);

        refreshLayout = findViewById(R.id.mSmartRefreshLayout);
        refreshLayout.setEnableRefresh(myWebRefresh);
        refreshLayout.setOnRefreshListener(layout -> DelayTaskRunner.INSTANCE.postDelayed(500L, () -> {
            refreshLayout.finishRefresh();
            notifyLoadingList();
            // The task is a Kotlin function returning Unit, so the Java lambda returns null.
            return null;
        }));
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Hides both the placeholder and the progress bar; reached at 100% progress and from the error
     * callbacks while online.
     */
    private void showContent() {
        if (placeholderView != null) {
            placeholderView.hide();
        }
        if (progressBar != null) {
            // 隐藏进度条
            OperatorViewHelper.INSTANCE.setVisible(progressBar, false);
        }
    }

    /**
     * Returns null as Unit to fit the Kotlin function type the placeholder listener expects.
     */
    private Unit reloadUrl() {
        webView.loadUrl(url);
        return null;
    }

    public void onPaySuccess() {
        // WebView.loadUrl must run on the UI thread, so the call is moved there before the page is
        // told.
        runOnUiThread(this::notifyPaySuccess);
    }

    private void notifyPaySuccess() {
        if (webView != null) {
            webView.loadUrl("javascript:paySuccess()");
        }
    }

    private void notifyPayFail() {
        if (webView != null) {
            webView.loadUrl("javascript:payFail()");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayFail(OrderRefreshEvent event) {
        runOnUiThread(this::notifyPayFail);
    }

    /**
     * Code 1 counts as a completed purchase and tells the page paySuccess(); any other code does
     * nothing.
     */
    private void refreshAfterPurchase(int refreshCodition) {
        // 购买成功后刷新
        if (refreshCodition == 1) {
            onPaySuccess();
            Logger.logWithTag(logTag, "购买成功后刷新页面数据---22" + url);
        }
    }

    private void postRefresh(int refreshCodition) {
        // PaymentLauncher's callback thread is not fixed, so the check is posted to the main
        // handler.
        PageRegistry.mainHandler.post(() -> refreshAfterPurchase(refreshCodition));
    }

    private void notifyLoadingList() {
        if (webView != null) {
            webView.loadUrl("javascript:loadingList()");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // PaymentLauncher is told of this page's creation, resumption and destruction through the
        // three lifecycle hooks.
        super.onCreate(savedInstanceState);
        PaymentLauncher.onPageCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();

        PaymentLauncher.onPageResume();
    }

    @Override
    public void onGiftPanelHide() {
        notifySetUpSuccess();
    }

    @Override
    public void start() {

    }

    @Override
    public void onBackPressed() {
        // Back first goes back inside the page and closes it only at its first page (it went
        // straight to closing, so back never moved inside the page).
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        // A false result means the press was consumed (panel hidden or a finishTarget screen
        // opened); a true result means the activity already called finish, and the default back
        // handling still runs afterwards.
        if (!handleBack()) {
            return;
        }
        super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStoryEditSuccessEvent(StoryEditSuccessEvent event) {
        if (url != null) {
            // 发布成功返回剧集列表
            if (url.contains("index.html")) {
                changePageTab2(2);
            } else {
                // “查看我的剧集”返回
                finish();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveChatPageEvent(ChatPageEventRsp event) throws JSONException {
        // Forwards chat page events to ChatManager unchanged.
        ChatManager.instance.dispatchChatPageEvent(event);
    }

    public class WebJsBridge {
        /**
         * The result comes back through the activity's onActivityResult with requestCode, which
         * then tells the page successSetUp().
         */
        private void openFateAngelSet() {
            Intent intent = new Intent(MyWebPage.this, FateAngelSetActivity.class);
            startActivityForResult(intent, requestCode);
        }

        /**
         * Delegates to the activity's handleBack; its boolean result is ignored because the page
         * only asks to go back.
         */
        private void handleBack() {
            MyWebPage.this.handleBack();
        }


        @JavascriptInterface
        public void h5Back() {
            MyWebPage.this.runOnUiThread(this::handleBack);
        }

        @JavascriptInterface
        public void jumpFateAngelSetPage() {
            MyWebPage.this.runOnUiThread(this::openFateAngelSet);
        }

        @JavascriptInterface
        public void cancelResetAccount() {
            Logger.logWithTag(logTag, "取消注销");
            MyWebPage.this.finish();
        }

        @JavascriptInterface
        public void jumpReturnAppPage() {
            MyWebPage.this.runOnUiThread(this::handleBack);
        }

        /**
         * 跳转登录注册页
         */
        @JavascriptInterface
        public void jumpToLoginPage() {
            Logger.log("跳转登录注册页 jumpToLoginPage");
            AuthJumper.jumpToLogin(MyWebPage.this, 9, true);
        }


        /**
         * 跳转认证中心
         */
        @JavascriptInterface
        public void certerVideo() {
            Logger.log("certerVideo");
            CommonUtils.openActivity(MyWebPage.this, VerifyCentreActivity.class, true);
        }

        /**
         * 绑定手机号
         */
        @JavascriptInterface
        public void bindPhone() {
            Logger.log("bindPhone");
            if (CacheData.INSTANCE.getVerifyType() == 1) {
                AuthJumper.jumpToVerify(MyWebPage.this, 1, true, false, "VerifyCentreActivity");
            } else {
                AuthJumper.jumpToVerify(MyWebPage.this, 1, true, false, "VerifyCentreActivity");
            }

        }

        /**
         * 跳转真人认证页面
         */
        @JavascriptInterface
        public void jumpToRealPersonVerifyPage() {
            Logger.log("跳转真人认证页面 jumpToRealPersonVerifyPage ");
            AuthJumper.jumpToVerify(MyWebPage.this, 15, false, false, "MyInComeActivity");
        }

        /**
         * 跳转我要认证页面 VerifyCentreActivity
         */
        @JavascriptInterface
        public void jumpToVerifyInAppPage() {
            Logger.log("跳转我要认证页面 jumpToVerifyInAppPage");
            CommonUtils.openActivity(MyWebPage.this, VerifyCentreActivity.class, true);
        }

        @JavascriptInterface
        public void DownloadLink(String url) {
            downFile(url);
        }

        /**
         * 注销账号，有要求的
         *
         * @param userId 注销id
         * @param reason 注销理由
         */
        @JavascriptInterface
        public void sureToResetAccount(int userId, String reason) {
            Logger.logWithTag(logTag, "注销的用户——" + userId + "--理由--" + reason);
            if (userId <= 0) {
                AppUtil.showToast("用户失效，请重新注销");
                return;
            }
            if (TextUtils.isEmpty(reason)) {
                AppUtil.showToast("请至少选择一个注销理由");
                return;
            }
            Logger.logWithTag(logTag, "注销账号_sureToResetAccount：" + userId + "注销理由：" + reason);
            resetAccount(userId, reason);
        }

        /**
         * 申请注销
         *
         * @param userId 注销id
         * @param reason 注销理由
         */
        @JavascriptInterface
        public void applyLogout(int userId, String reason) {
            MyWebPage.this.applyLogout(userId, reason);
        }

        /**
         * 撤回申请的注销账号
         *
         * @param userId 注销id
         */
        @JavascriptInterface
        public void recalledLogout(int userId) {
            Logger.logWithTag(logTag, "撤回注销的用户——" + userId);
            if (userId <= 0) {
                AppUtil.showToast("用户失效，请退出页面重新走注销流程");
                return;
            }
            Logger.logWithTag(logTag, "撤回注销账号_recalledLogout：" + userId);
            revokeAccount(userId);
        }

        @JavascriptInterface
        public void toReportExcelFile(String content) {
            uploadFile(content);
        }

        /**
         * Opens DailyRewardActivity only when SignManager reports type 1; other values open
         * nothing.
         */
        private void openDailyReward(int type) {
            if (type == 1) {
                CommonUtils.openActivity(MyWebPage.this, DailyRewardActivity.class, false);
            }
        }

        @JavascriptInterface
        public void applyRewardsPoints() {
            // SignManager refreshes task info and then hands a type to openDailyReward.
            SignManager.refreshTaskInfo(this::openDailyReward);
        }

        /**
         * 客服聊天
         *
         * @param chatId   会话id
         * @param chatName 会话名称
         * @param chatType 会话类型
         * @param groupId  群聊id
         * @param familyId 家族id
         */
        @JavascriptInterface
        public void launchFamilyChat(int chatId, String chatName, int chatType, String groupId, long familyId) {
            // Moved to the UI thread before the chat screen is routed.
            runOnUiThread(() -> openFamilyChat(chatId, chatName, chatType, groupId, familyId));
        }


        @JavascriptInterface
        public void toUserInfoPage(int userId) {
            Logger.log("toUserInfoPage:" + userId);
            MFGT.INSTANCE.gotoUserInfoActivity(MyWebPage.this, userId);
        }

        @JavascriptInterface
        public void closeTestTo() {
            Logger.log(logTag+"防诈--关闭防诈小测试");
            runOnUiThread(() -> finish());
        }

        @JavascriptInterface
        public void gotItTo() {
            Logger.log(logTag+"防诈--知道了刷新个人主页数据");
            runOnUiThread(() -> finish());
        }

        @JavascriptInterface
        public void toPayDailyGiftPack(int goodsId, int payType) {
            Logger.log("跳转支付 toPayDailyGiftPack--购买商品ID--" + goodsId + "--支付类型--" + payType);
            payGiftPack(goodsId, payType);
        }

        @JavascriptInterface
        public void finishDialog() {
            EventCenter.getDefault().post(new DismissDialogEvent());
        }

        @JavascriptInterface
        public void launchPage(int pageId, String myWebUrl, String myWebTitle, int pages, String shit) {
            runOnUiThread(() -> openPage(pageId, myWebUrl, myWebTitle, pages, shit));
        }

        @JavascriptInterface
        public void launchWebPage(String abpg, String myWebUrl, boolean web_show_title) {
            runOnUiThread(() -> openWebPage(myWebUrl, abpg, web_show_title));
        }

        @JavascriptInterface
        public void launchStoryEditActivity(long tabId, int type, long id) {
            runOnUiThread(() -> openStoryEdit(tabId, id, type));
        }


        @JavascriptInterface
        public void toUserInfoPage(int userId, int sex) {
            if (sex != CacheData.INSTANCE.getMSex()) {
                MFGT.INSTANCE.gotoUserInfoActivity(MyWebPage.this, userId);
            }
            Logger.logWithTag("mywebpageinfo", "数据:" + userId + "   " + userId);
        }

        //设置价格
        @JavascriptInterface
        public void setVisualConfig(String info) {
            setVisualConfigProxy(info);
        }

        @JavascriptInterface
        public void wechatAuthor() {
            Logger.log("wechatAuthor");
            boolean isWXAppInstalled = WechatHelper.isWechatInstalled(MyWebPage.this);
            if (!isWXAppInstalled) {
                ToastUtil.show("您还未安装微信客户端！");
            } else {
                CacheData.INSTANCE.setWxlogin(1);
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                WechatHelper.sendAuth(MyWebPage.this, req);
            }
        }

        @JavascriptInterface
        public void wechatCash(int id) {
            Logger.log("weChatCash goodsId:" + id);
            RecommendListRequest recommendListRequest = new RecommendListRequest(CacheData.INSTANCE.getMUserId(), id);
            FindPresenter findPresenter = new FindPresenter();
            findPresenter.requestRecommendList(MyWebPage.this, recommendListRequest, new DataCallback() {
                @Override
                public void onSuccess(Object object, String msg, int code, int outOfActive) {
                    Logger.log("weChatCash onSuccess");
                    AppUtil.showToast(msg);
                }

                @Override
                public void onFail(String errorMsg, int errorCode, int retryCode) {
                    Logger.log("weChatCash fail");
                    AppUtil.showToast(errorMsg);
                }
            });
        }

        @JavascriptInterface
        public void shareUrlAdvertise(String url, String type, String title, String desc, String imgUrl) {
            Logger.logWithTag(logTag, "分享_shareUrlAdvertise：" + url + "\n类型：" + type + "标题_" + title + desc + imgUrl);
            CacheData instance = CacheData.INSTANCE;
            ShareHelper.shareUrl(MyWebPage.this, url, type, title, desc, imgUrl, instance.getMUserId(), instance.getMNick());
        }

        @JavascriptInterface
        public void shareUrl(String url, String type, String title, String desc, String imgUrl) {
            Logger.print("分享_shareUrl：" + url + "\n类型：" + type + "标题" + title + desc + imgUrl);
            CacheData instance = CacheData.INSTANCE;
            ShareHelper.shareUrl(MyWebPage.this, url, type, title, desc, imgUrl, instance.getMUserId(), instance.getMNick());
        }

        @JavascriptInterface
        public void shareImgBase64(String base64, String type) {
            Logger.logWithTag(logTag, "分享_shareImgBase64：" + base64 + "\n类型：" + type);
            ShareHelper.shareImage(MyWebPage.this, type, base64);
        }

        @JavascriptInterface
        public String getAppData() {
            JSONObject jsonObject = new JSONObject();
            try {
                CacheData instance = CacheData.INSTANCE;
                jsonObject.put("token", instance.getMToken());
                jsonObject.put("userId", instance.getMUserId());
                jsonObject.put("avatar", instance.getMAvatar());
                jsonObject.put("nickname", instance.getMNick());
            } catch (Exception e) {
                e.printStackTrace();
            }

            return jsonObject.toString();
        }

        @JavascriptInterface
        public void showGiftPanel(String sourceId) {
            runOnUiThread(() -> showGiftPanelPage(sourceId));
        }

        /**
         * Stores the source, then reuses an already initialised panel; otherwise loadGiftList(0L)
         * fetches gifts with 0 as the selection id.
         */
        private void showGiftPanelPage(String sourceId) {
            MyWebPage.this.sourceId = sourceId;
            if (giftPanel != null && giftPanel.isInit()) {
                giftPanel.show();
            } else {
                loadGiftList(0L);
            }
        }

        @JavascriptInterface
        public void showGiftPanelById(String sourceId, long userId) {
            runOnUiThread(() -> showGiftPanelWithId(sourceId, userId));
        }

        /**
         * Clearing the init flag forces loadGiftList's callback, which only fills an uninitialised
         * panel, to rebuild it with userId as the selection id. Without a panel nothing happens,
         * and sourceId is left as it was.
         */
        private void showGiftPanelWithId(String sourceId, long userId) {
            if (giftPanel != null) {
                giftPanel.setInit(false);
                MyWebPage.this.sourceId = sourceId;
                loadGiftList(userId);
            }
        }

        @JavascriptInterface
        public void openPhoto(String photos, int currentIndex) {
            onOpenPhoto(photos, currentIndex);
        }

        @JavascriptInterface
        public void dealErrorHandler(int errorCode,String uuid) {
            EventCenter.getDefault().post(new MsgSendDealErrorEvent(errorCode, uuid));
        }

        @JavascriptInterface
        public void familyGroupAdd(long adminId) {
            if (adminId == 0) return;
            List<Long> userIds = new ArrayList<>();
            userIds.add(adminId);
            presenter.checkGroup(adminId, () -> {
                presenter.addMembers(userIds, "", null);
                return null;
            });
        }

        /**
         * Parses a JSON array of strings; e.g. ["a.jpg","b.jpg"] with index 1 previews both and
         * starts at the second. Parse failures are caught and only printed.
         */
        private void showImageList(String photos, int currentIndex) {
            try {
                List<String> photosList = JsonUtil.INSTANCE.fromJson(photos, new TypeToken<List<String>>() {
                }.getType());
                CommonUtils.previewImages(photosList, currentIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void onOpenPhoto(String photos, int currentIndex) {
            if (TextUtils.isEmpty(photos)) {
                return;
            }
            runOnUiThread(() -> showImageList(photos, currentIndex));
        }
    }

    /**
     * Adapts the Kotlin callback from FileUtils2, returning null as Unit.
     */
    private Unit uploadFile(File file) {
        uploadInviteFile(file);
        return null;
    }

    /**
     * Uploads under client/export/invite/<userId>/. The resulting URL joins the source domain,
     * that path and userId_ plus the name the uploader reports; for user 42 and name r.xlsx it
     * ends in client/export/invite/42/42_r.xlsx. A null file is ignored.
     */
    private void uploadInviteFile(final File file) {
        if (file == null) {
            return;
        }
        final long userId = CacheData.INSTANCE.getMUserId();
        String fileName = file.getName();
        String apath = "client/export/invite/" + userId + "/";

        UploadListener uploadListener = new UploadListener() {
            @Override
            public void uploadSuccess(String s, int taskId) {
                String fileUrl = DataUtil.getSourceDomain(getBaseContext()) + apath + userId + "_" + s;
                Logger.print(logTag, "上传成功url：" + fileUrl);
                // The URL reaches the page through acceptUrl, scheduled with DelayTaskRunner.post
                // rather than called from the upload callback.
                DelayTaskRunner.INSTANCE.post(() -> { acceptUrl(fileUrl); return null; });

            }

            @Override
            public void uploadFail(String err) {

            }

            @Override
            public void uploadProgress(long l, long l1) {

            }

            private Unit acceptUrl(String fileUrl) {
                // The URL is put between single quotes inside the script string.
                webView.loadUrl("javascript:acceptUrl('" + fileUrl + "')");
                return null;
            }
        };

        UploadUtils.INSTANCE.upload(apath, fileName, file.getAbsolutePath(), 3, uploadListener, this, userId);

    }

    /**
     * 加载礼物面板
     */
    private void loadGiftList(long aId) {
        long currentTargetUserId = CommonUtils.parseUserId(sourceId);
        ChatManager.instance.requestGifts(1, sourceId, (data, msg, code, aOutOfActive) -> {
            if (giftPanel == null) return;
            if (!CommonUtils.isActivityInvalid(MyWebPage.this) && !giftPanel.isInit()) {
                if (data instanceof GiftWithTab) {
                    giftPanel.setPageType(2);
                    giftPanel.setGiftData((GiftWithTab) data);
                    giftPanel.setTargetUserId(currentTargetUserId);
                    giftPanel.setSelectedGift(null, aId);
                    // Inside the lambda, this still refers to the activity, which implements
                    // OnGiftSendListener.
                    giftPanel.setOnGiftSendListener(this);
                    giftPanel.show();
                }
            }
        });
    }

    /**
     * 调用js函数告诉页面刷新数据
     */
    private void notifyGiftSent() {
        // Tells the page through sendGiftSuccess() that a gift went out so it can refresh.
        if (webView != null) {
            webView.loadUrl("javascript:sendGiftSuccess()");
        }
    }

    @Override
    public void sendMessageToList(List chatList) {
        ChatManager.instance.sendToList(72, "", chatList);
    }

    @Override
    public void onGiftSendSuccess(Gold gold, Gift gift, int classify) {
        MessageSender.INSTANCE.sendGiftWithUsers(gold, gift, classify, sourceId, "", "", new SendCallback() {
            @Override
            public void onSuccess(V2TIMMessage s) {
                if (giftDisplayView != null) {
                    giftDisplayView.showGift(s);
                    EventCenter.getDefault().post(s);
                    notifyGiftSent();
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the FateAngelSetActivity request is handled; the page is told successSetUp()
        // whatever the result code.
        if (requestCode == this.requestCode) {
            notifySetUpSuccess();
        }
    }
}
