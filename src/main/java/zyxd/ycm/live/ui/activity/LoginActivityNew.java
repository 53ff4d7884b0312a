/*
 * Hosts the login screen and hands layout, quick login, agreements, background and domain handling
 * to a LoginPageManager created in onCreate. onCreate runs a fixed chain of steps, and young mode
 * or a non-zero register status ends it early. onResume rebuilds the bindings on each visit and
 * starts the DomainSwitcher worker, which finishLoginPage and onDestroy stop. EventBus subscribers
 * on the main thread close the page on request, pass domain state to the manager outside
 * production, and show or hide a no-network dialog. onResume, onDestroy and onBackPressed use
 * pageManager without a null check, so they depend on onCreate having run.
 */
package zyxd.ycm.live.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.fragment.app.FragmentActivity;

import com.leliao.liao.R;
import com.shlogin.sdk.OneKeyLoginManager;
import com.jaltavel.baselibrary.event.EventDomainState;
import com.jaltavel.baselibrary.event.PageEvent;
import com.jaltavel.baselibrary.event.PageEventType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import track.TrackEvent;

import network.NetworkChangeEvent;

import app.device.DeviceChecks;
import config.UiStyle;

import net.obtedex.DomainSwitcher;

import app.common.AppConfig2;
import app.common.AppGlobals;
import app.common.CommonUtils;
import app.common.Logger;
import app.common.OperatorViewHelper;
import app.common.PageRegistry;
import common.PageTracker;
import common.StatusBars;

import launch.LaunchConfig;
import launch.LoginBackground;

import org.greenrobot.eventbus.ThreadMode;

import app.chat.LoginPageManager;

import popup.NetworkNullDialog;

import zyxd.ycm.live.base.BasePage;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.main.MainActivity;
import zyxd.ycm.live.ui.view.VerticalMarqueeImageView;
import zyxd.ycm.live.utils.AppUpdateInit;
import zyxd.ycm.live.utils.BusinessHelper;
import zyxd.ycm.live.utils.DialogHelper;
import zyxd.ycm.live.utils.NetUtil;

public class LoginActivityNew extends BasePage {

    private final DialogHelper dialogHelper = new DialogHelper();
    private NetworkNullDialog netWorkNullDialog;
    private final DomainSwitcher changeNetHelper = new DomainSwitcher();
    /**
     * Keeps one no-network dialog at a time; it is reset only when the dialog is dismissed after
     * reconnecting.
     */
    private boolean isShowNetDialog = false;

    @Override
    public boolean enableNetworkTip() {
        // Returns false; this page shows its own NetworkNullDialog in onNetworkChangeEvent.
        return false;
    }

    private LoginPageManager pageManager;

    /**
     * 切换服务器点位的展示 以及对应事件处理
     */
    private void initChangeService() {
        // The view may be missing from the layout the manager chose, hence the early return; the
        // click listener is attached even when the view stays hidden outside debug mode.
        View changeServiceTv = findViewById(R.id.changeServiceTv);
        if (changeServiceTv == null) return;
        if (AppConfig2.debugMode) {
            changeServiceTv.setVisibility(View.VISIBLE);
        }
        changeServiceTv.setOnClickListener(v -> dialogHelper.showServiceTypeChangeDialog(LoginActivityNew.this));
    }

    /**
     * 主动关闭登陆界面的方法（关闭运营商授权页面、清理运营商相关监听）
     */
    public void finishLoginPage() {
        // Closes the one-key login authorisation page and removes its listeners, then stops the
        // domain worker and the manager.
        OneKeyLoginManager.getInstance().finishAuthActivity();
        OneKeyLoginManager.getInstance().removeAllListener();
        changeNetHelper.stopWorker();
        if (pageManager != null) {
            pageManager.onDestroyPage();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishPage(PageEvent event) {
        if (event == null) return;
        // Only FINISH_LOGIN_PAGE runs operator auth cleanup, closes this page and recycles all
        // registered activities.
        PageEventType eventType = event.getEventType();
        if (eventType == PageEventType.FINISH_LOGIN_PAGE) {
            finishLoginPage();
            finish();
            Logger.warn("销毁登录页面");
            PageRegistry.recycleAll();
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the page finishes with a slide-down animation when
        // checkMainActivity is true; otherwise it opens MainActivity.
        super.onBackPressed();
        pageManager.onAfterDestroy();
        LoginBackground.release();
        if (BusinessHelper.checkMainActivity()) {
            finish();
            overridePendingTransition(0, R.anim.slide_out_down);
        } else {
            CommonUtils.openPage(LoginActivityNew.this, MainActivity.class, true);
        }
    }

    private boolean isLeLiao() {

        return true;
    }

    @SuppressLint("UnsafeIntentLaunch")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager must exist before the rest of onCreate; setLayoutByStyle sets the content
        // view that the following findViewById calls read from.
        pageManager = new LoginPageManager(this);
        pageManager.setLayoutByStyle();
        StatusBars.apply(findViewById(R.id.stateBar));
        AppUpdateInit.getInstance().clearInfo();
        NetUtil.init(AppGlobals.Companion.getContextDelegate());
        LaunchConfig.restartApp(LoginActivityNew.this, CacheData.INSTANCE.isLogin());
        // From here on, young mode or a non-zero handleRegisterStatus returns early, skipping the
        // server switch, quick login, call-intent handling, update check, load tracking and
        // back-button setup.
        pageManager.onOpen();
        //当前为青少年模式
        if (pageManager.checkYoungMode()) return;
        //根据启动意图 恢复状态
        pageManager.handleLaunchIntent(getIntent());
        // 检查注册状态
        if (pageManager.handleRegisterStatus() != 0) return;
        //切换服务器点位的展示 以及对应事件处理
        initChangeService();
        //根据不同ui展示不同快捷登录方式
        pageManager.showQuickLogin();
        //根据意图处理调起行为
        pageManager.handleCallIntent(getIntent());
        //版本更新处理（renew）
        pageManager.checkVersionUpdate();
        PageTracker.track(TrackEvent.Load_LoginPage);
        View topViewBack = findViewById(R.id.topViewBack);

        if (topViewBack != null) {
            topViewBack.setOnClickListener(v -> {
                finish();
                overridePendingTransition(0, R.anim.slide_out_down);
            });
            // The back button is shown only when checkMainActivity is true and DeviceChecks allows
            // it.
            if (BusinessHelper.checkMainActivity() && DeviceChecks.isBackVisible()) {
                OperatorViewHelper.INSTANCE.applyVisibility(topViewBack, true);
            } else {
                OperatorViewHelper.INSTANCE.applyVisibility(topViewBack, false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.debug("销毁登录页面 onDestroy");
        Logger.debug("MyRealPersonVerifyWebView_ MyRealPersonVerify onDestroy");
        // Stops the domain worker here as well, because finishLoginPage is not run on every path
        // to destroy.
        changeNetHelper.stopWorker();
        LoginBackground.release();
        // Only UI1 calls onAfterDestroy here, while onBeforeDestroy runs for every style and last.
        if (LaunchConfig.uiStyle == UiStyle.UI1) {
            pageManager.onAfterDestroy();
        }
        pageManager.onBeforeDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recycles the registered pages first and then records this page as current, so the new
        // entry is not cleared.
        PageRegistry.recycleAll();
        PageRegistry.setAppCompatActivity(this);
        pageManager.playBackgroundVideo();
        pageManager.prefetchPhoneInfo();
        pageManager.initLoginPage();
        pageManager.bindPhoneLoginButtons();
        pageManager.bindAgreementCheck();
        pageManager.bindServiceLink(this);
        pageManager.bindAgreementLink();
        pageManager.bindPrivacyLink();

        // UI3, UI4, UI5 and UI_YDD bind the scroll background only when isLeLiao is false; UI_BDXY
        // just looks up its marquee view.
        switch (LaunchConfig.uiStyle) {
            case UI3:
            case UI4:
            case UI5:
            case UI_YDD:
                if (!isLeLiao()) {
                    LoginBackground.bindBackground(
                            ((ScrollView) findViewById(R.id.scroll_layout)),
                            (ImageView) findViewById(R.id.login_img_bg)
                    );
                }
                break;
            case UI_BDXY: {
                VerticalMarqueeImageView loginImg = (VerticalMarqueeImageView) findViewById(R.id.login_img_bg);
                break;
            }
            default:
                break;
        }
        // Started on each resume and stopped in finishLoginPage and onDestroy.
        changeNetHelper.start();
    }

    public void stopAnimationBg() {
        if (pageManager != null) pageManager.onAfterDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDomain(EventDomainState eventDomain) {
        // Domain events are ignored in production and before the manager exists.
        if (pageManager == null || LaunchConfig.isEnvProduction()) {
            return;
        }
        pageManager.handleDomainState(this, eventDomain.isUseful());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent networkChangeEvent) {
        Logger.debug("Login--检测网络= " + networkChangeEvent.isConnected());
        // A dialog is opened only when this page is the current activity and none is showing, but
        // a false domain state is posted on every disconnect.
        if (!networkChangeEvent.isConnected()) {
            FragmentActivity activity = PageRegistry.getCurrentActivity();
            if (!isShowNetDialog && activity != null && activity instanceof LoginActivityNew) {
                netWorkNullDialog = new NetworkNullDialog();
                netWorkNullDialog.show();
                isShowNetDialog = true;
            }
            EventBus.getDefault().post(new EventDomainState(false));
            return;
        }
        // On reconnect, a showing dialog is dismissed and the flag is reset so the next drop can
        // show one again.
        if (netWorkNullDialog != null && netWorkNullDialog.getDialog().isShowing()) {
            netWorkNullDialog.dismiss();
            isShowNetDialog = false;
        }
    }
}
