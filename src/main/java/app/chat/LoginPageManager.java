package app.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jaltavel.baselibrary.bean.LoginRequest;
import com.jaltavel.baselibrary.bean.OperatorInfoRep;
import com.jaltavel.baselibrary.bean.PhoneCodeRequest;
import com.leliao.liao.R;
import com.shlogin.sdk.OneKeyLoginManager;

import app.api.ApiCallback;
import app.common.AppSettings;
import app.common.AppSettings2;
import app.common.CommonUtils;
import app.common.Logger;
import app.common.ToastUtil;
import app.common.UserState;
import callbacks.LoginCallback;
import jallalix.HomeDialogManager;
import jallalix.LoginAgreementDialog;
import jallalix.ReLoginManager;
import launch.LaunchConfig;
import ui.register.RegisterPageStyle2;
import zyxd.ycm.live.ui.activity.LoginByPhoneManager;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.MFGT;

/**
 * Everything the login page shows and does: its layout, one-key login (when the operator SDK offers it), phone
 * login with an SMS code, the agreement check and links, and the teenager-mode check.
 */
public class LoginPageManager {
    private static final String TAG = "LoginPageManager";
    /** Mainland mobile numbers: 11 digits starting with 1. */
    private static final String PHONE_PATTERN = "^1\\d{10}$";
    private final FragmentActivity activity;
    private CountDownTimer codeTimer;

    public LoginPageManager(FragmentActivity activity) {
        this.activity = activity;
    }

    /** The operator's sign-in protocol; none while one-key login isn't available. */
    public static OperatorInfoRep getOperatorInfo2() {
        return null;
    }

    /** Every UI style of this build uses the same login layout. */
    public void setLayoutByStyle() {
        Logger.info(TAG, "ui style " + LaunchConfig.uiStyle);
        activity.setContentView(R.layout.leliao_activity_login);
    }

    public void onOpen() {
        Logger.info(TAG, "打开登录页");
    }

    /** In teenager mode the page only says so and offers no login. */
    public boolean checkYoungMode() {
        if (AppSettings.INSTANCE.getTeenModel() != 1) return false;
        ToastUtil.show("当前为青少年模式");
        return true;
    }

    /** A login page opened with "loginOut" shows why the user was logged out. */
    public void handleLaunchIntent(Intent intent) {
        String reason = intent == null ? null : intent.getStringExtra("loginOut");
        if (!TextUtils.isEmpty(reason)) ToastUtil.show(reason);
    }

    /**
     * A user who is still logged in goes to the register form when not registered yet (returns 1 then); a registered
     * one logs in again with the stored login (ReLoginManager: user id and token), which opens home, and this page
     * closes; a refused login leaves the page for a new login (returns 1 while the relogin runs).
     */
    public int handleRegisterStatus() {
        if (UserState.INSTANCE.getLoginState() && AppSettings2.INSTANCE.getMUserId() != 0L) {
            if (TextUtils.isEmpty(AppSettings2.INSTANCE.getMNick())) CommonUtils.openPage(activity, RegisterPageStyle2.class, true);
            else ReLoginManager.getInstance().reLogin(activity, new LoginRequest(3, AppSettings2.INSTANCE.getMToken(),
                    CacheData.INSTANCE.getLogin_phone(), AppSettings2.INSTANCE.getMUserId(), "ui7_leliao_xiaomi"), 3, new ApiCallback() {
                @Override
                public void onSuccess(Object obj, String msg, int code, int subCode) {
                    super.onSuccess(obj, msg, code, subCode);
                    activity.finish();
                }
            });
            return 1;
        }
        return 0;
    }

    /** Offers one-key login only when the operator SDK can do it; otherwise phone login is the way in. */
    public void showQuickLogin() {
        boolean available = OneKeyLoginManager.getInstance().isAvailable();
        Logger.info(TAG, "一键登录可用：" + available);
        activity.findViewById(R.id.loginOneKeyBtn).setVisibility(available ? View.VISIBLE : View.GONE);
    }

    /** A phone number handed over in the intent ("phone") fills the phone field. */
    public void handleCallIntent(Intent intent) {
        String phone = intent == null ? null : intent.getStringExtra("phone");
        if (!TextUtils.isEmpty(phone)) ((EditText) activity.findViewById(R.id.loginPhoneInput)).setText(phone);
    }

    /** The version check: an update the server offers is prompted (HomeDialogManager's update dialog). */
    public void checkVersionUpdate() {
        new HomeDialogManager().checkAppUpdate(activity, null);
    }

    public void onDestroyPage() {
        if (codeTimer != null) codeTimer.cancel();
    }

    /** Nothing outlives the page: the background is released by LoginBackground, the timer by onDestroyPage. */
    public void onAfterDestroy() {
    }

    public void onBeforeDestroy() {
        onDestroyPage();
    }

    /** The UI1 login layout has a still background: no video to play. */
    public void playBackgroundVideo() {
    }

    /** The operator's number is prefetched for one-key login only, which isn't available here. */
    public void prefetchPhoneInfo() {
    }

    /** The phone fields start empty; the bindings below wire them on every resume. */
    public void initLoginPage() {
    }

    /** Code button: asks for an SMS code. Login button: logs in with phone and code. */
    public void bindPhoneLoginButtons() {
        activity.findViewById(R.id.loginSendCode).setOnClickListener(v -> requestCode());
        activity.findViewById(R.id.loginPhoneBtn).setOnClickListener(v -> loginByPhone());
    }

    public void bindAgreementCheck() {
        activity.findViewById(R.id.loginAgreeLayout).setOnClickListener(v -> {
            CheckBox check = activity.findViewById(R.id.loginAgreeCheck);
            check.setChecked(!check.isChecked());
        });
    }

    /** The customer-service link opens the help page of the app's server. */
    public void bindServiceLink(Activity page) {
        activity.findViewById(R.id.loginServiceTv).setOnClickListener(v -> MFGT.INSTANCE.gotoWebAgentActivity(page, 3));
    }

    public void bindAgreementLink() {
        activity.findViewById(R.id.loginUserAgree).setOnClickListener(v -> MFGT.INSTANCE.gotoWebAgentActivity(activity, 2));
    }

    public void bindPrivacyLink() {
        activity.findViewById(R.id.loginPrivate).setOnClickListener(v -> MFGT.INSTANCE.gotoWebAgentActivity(activity, 1));
    }

    /** Outside production an unusable server domain is told to the tester. */
    public void handleDomainState(Activity page, boolean useful) {
        if (!useful) ToastUtil.show("当前服务器不可用");
    }

    /** Builds the login request (type, account phone, code, user id) and hands it to the callback. */
    public void requestLoginWithParams(FragmentActivity page, int type, String pwd, String code, Long userId, String extra,
                                       LoginCallback callback) {
        LoginRequest request = new LoginRequest(type, code, pwd, userId == null ? 0L : userId, "ui7_leliao_xiaomi" + extra);
        callback.onRequest(request);
    }

    private String phone() {
        return ((EditText) activity.findViewById(R.id.loginPhoneInput)).getText().toString().trim();
    }

    /**
     * The page's own checks: a well-formed phone number and the accepted agreement. Without the ticked agreement the
     * agreement sheet asks for it; agreeing ticks it and goes on with the action.
     */
    private boolean checkInput(String phone, Runnable action) {
        if (!phone.matches(PHONE_PATTERN)) {
            ToastUtil.show("请输入正确的手机号");
            return false;
        }
        CheckBox agree = activity.findViewById(R.id.loginAgreeCheck);
        if (!agree.isChecked()) {
            new LoginAgreementDialog().showStartDialog(activity, false, agreed -> {
                if (agreed) {
                    agree.setChecked(true);
                    action.run();
                }
            });
            return false;
        }
        return true;
    }

    private void requestCode() {
        String phone = phone();
        if (!checkInput(phone, this::requestCode)) return;
        LoginByPhoneManager.getInstance().getTelCode(new PhoneCodeRequest(phone, "ui7_leliao_xiaomi"), new ApiCallback() {
            @Override
            public void onSuccess(Object obj, String msg, int requestCode, int code) {
                super.onSuccess(obj, msg, requestCode, code);
                ToastUtil.show("验证码已发送");
                startCountDown();
            }

            @Override
            public void onFail(String msg, int requestCode, int code) {
                super.onFail(msg, requestCode, code);
                ToastUtil.show(msg);
            }
        });
    }

    private void startCountDown() {
        TextView send = activity.findViewById(R.id.loginSendCode);
        send.setEnabled(false);
        codeTimer = new CountDownTimer(60_000, 1_000) {
            @Override
            public void onTick(long left) {
                send.setText((left / 1000) + "s");
            }

            @Override
            public void onFinish() {
                send.setEnabled(true);
                send.setText("获取验证码");
            }
        }.start();
    }

    private void loginByPhone() {
        String phone = phone();
        if (!checkInput(phone, this::loginByPhone)) return;
        String code = ((EditText) activity.findViewById(R.id.loginCodeInput)).getText().toString().trim();
        if (code.isEmpty()) {
            ToastUtil.show("请输入验证码");
            return;
        }
        new LoginFlow().requestLogin(activity, 1, phone, code, 0L, new ApiCallback());
        AppUtil.trackEvent(activity, "click_LoginBT_inLoginPage");
    }
}
