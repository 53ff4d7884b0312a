/*
 * Drives a profile-completion screen: each init or bind method looks up its views on the given
 * Activity, seeds the static RegisterState from cached or default values, and attaches listeners
 * that write user edits back into RegisterState. RegisterState is the shared store for nickname,
 * gender, birthday, avatar path and URL, and invite code, while the instance field pendingToken
 * holds a token that arrives asynchronously. Completing runs validation in onCompleteClick, then
 * uploadAvatar, which hands control to submitProfile once an avatar URL is settled, and
 * submitProfile sends the profile and routes by gender. The back button opens a retention dialog
 * whose result either retries that submission or finishes the activity.
 */
package ui.register;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.leliao.liao.R;
import com.jaltavel.baselibrary.bean.PerfectNew;
import com.jaltavel.baselibrary.bean.PerfectRespond;
import com.jaltavel.baselibrary.callback.CallbackInt;
import com.jaltavel.baselibrary.event.LoginSuccessEvent;
import com.jaltavel.baselibrary.track.TrackAgent2;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.api.OssConfigLoader;

import jallalix.AppConfig;
import jallalix.AppStartupInit;
import jallalix.AuthJumper;
import jallalix.ImLoginHelper;

import app.common.AppConfig2;
import app.common.AppGlobals;
import app.common.AppSettings;
import app.common.AppSettings2;
import app.common.CommonUtils;
import app.common.EventTracker;
import app.common.ImageLoader;
import app.common.ImageStyle;
import app.common.Logger;
import app.common.ToastUtil;
import app.common.UploadIconManager;
import app.common.UserState;

import app.device.DeviceChecks;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;

import loading.LoadingManager;

import app.call.AntiCheatAgent;

import xe.DialogLayouts;

import track.TrackEvent;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.data.HomeTopIndexData;
import zyxd.ycm.live.ui.main.MainActivity;
import zyxd.ycm.live.ui.view.BirthdayPickerDialog;
import zyxd.ycm.live.utils.AppInit;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.OaidUtil;
import zyxd.ycm.live.utils.UploadListener;
import zyxd.ycm.live.utils.UploadUtils;

/**
 * Keeps no view references between calls; every handler re-reads its views from the Activity
 * passed in, so the layout with these IDs must already be set on that Activity.
 */
public class RegisterPageManager2 {
    private final String logTag = "RegisterPageManager2_";
    /**
     * Stays null until the callback from subscribePendingToken fires; submitProfile sends whatever
     * it holds at that moment, so a submit before the callback sends null.
     */
    private String pendingToken;

    /**
     * 填充随机昵称
     */
    private static void fillRandomNickname(Activity activity, String randomNick) {
        // An empty result from the nickname fetch is ignored, leaving the current field text and
        // state untouched.
        if (!TextUtils.isEmpty(randomNick)) {
            // Clearing editedNickname marks the field as holding a generated name, so a later
            // gender switch is allowed to replace it again.
            RegisterState.editedNickname = "";
            RegisterState.randomNickname = randomNick;
            RegisterState.nickname = randomNick;
            EditText edit = activity.findViewById(R.id.registerEtName2);
            // If initNickname has installed its watcher, this setText fires it; the text equals
            // randomNickname, so the watcher keeps editedNickname empty and nickname set to the
            // generated name.
            edit.setText(RegisterState.randomNickname);
        }
    }

    private void showBirthdayPicker(Activity activity, TextView birthDetail, View v) {
        AppUtil.trackEvent(activity,"click_BirthdayInputBox_inRegisterPage_Style2_UI4");
        BirthdayPickerDialog birthdayDialog = new BirthdayPickerDialog();
        Logger.info(logTag + "选中生日：" + RegisterState.birthday);
        // The picker opens at the current birthday and its result goes through applyBirthday,
        // which writes both state and the label.
        birthdayDialog.show(activity, RegisterState.birthday, birth -> applyBirthday(birthDetail, birth));
    }

    private void applyBirthday(TextView birthDetail, String birth) {
        RegisterState.birthday = birth;
        // An empty pick falls back to the AppInit default, so the label is never left blank after
        // the dialog returns.
        if (TextUtils.isEmpty(RegisterState.birthday)) {
            RegisterState.birthday = AppInit.getInstance().birthdayDefault();
        }
        birthDetail.setText(RegisterState.birthday);
        Logger.info(logTag + "选中生日：" + RegisterState.birthday);
    }

    /**
     * Selecting female resets the birthday to the female default, overwriting any date picked
     * earlier, then restyles both gender buttons.
     */
    private void onFemaleClick(Activity activity, View boyLay, View girlLay, View v) {
        AppUtil.trackEvent(activity, "click_FemaleBT_inRegisterPage_Style2_UI4");
        RegisterState.gender = 0; //女
        setDefaultBirthday(activity);
        refreshGenderView(activity, boyLay, girlLay);
        // A new random name is requested only while the user has not typed their own:
        // editedNickname is empty or still equals the generated name.
        if (TextUtils.equals(RegisterState.randomNickname, RegisterState.editedNickname) || TextUtils.isEmpty(RegisterState.editedNickname)) {
            requestRandomNickname(activity);
        }
    }

    /**
     * Mirrors onFemaleClick with gender 1 and the male default birthday.
     */
    private void onMaleClick(Activity activity, View boyLay, View girlLay, View v) {
        AppUtil.trackEvent(activity, "click_MaleBT_inRegisterPage_Style2_UI4");
        RegisterState.gender = 1; //男
        setDefaultBirthday(activity);
        refreshGenderView(activity, boyLay, girlLay);
        if (TextUtils.equals(RegisterState.randomNickname, RegisterState.editedNickname) || TextUtils.isEmpty(RegisterState.editedNickname)) {
            requestRandomNickname(activity);
        }
    }

    private void onAvatarClick(Activity activity, ImageView avatarView, View v) {
        AppUtil.trackEvent(activity, "click_UploadAvatarBT_inRegisterPage_Style2_UI4");
        pickAvatar(activity, avatarView);
        AppUtil.trackEvent(activity, "click_UploadAvatarBT_inRegisterPage_Style2_UI1zyq_np");
    }

    /**
     * Shows the press overlay on ACTION_DOWN and hides it on ACTION_UP; returning false leaves the
     * event unconsumed, so the click listener on the same view still runs.
     */
    private static boolean showPressFeedback(View pressView, View viewHit, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressView.setVisibility(View.VISIBLE);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            pressView.setVisibility(View.GONE);
        }
        return false;
    }

    /**
     * Only status 1 continues to submitProfile; uploadAvatar passes 1 once the avatar is settled.
     */
    private void onUploadChecked(Activity activity, int authStatus) {
        if (authStatus == 1) {
            submitProfile(activity);
        }
    }

    /**
     * Checks nickname, birthday, the invite code when AppInit requires one, and for female users a
     * picked avatar, in that order; each failure tracks, toasts and returns before the loading
     * dialog appears.
     */
    private void onCompleteClick(Activity activity, View v) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("loginType", CacheData.INSTANCE.getLoginType());
        map.put("gender", RegisterState.gender);
        EventTracker.trackEmWithProps(TrackEvent.Click_LoginBT_InInformationPage, map);
        if (TextUtils.isEmpty(RegisterState.nickname)) {
            AppUtil.trackEvent(activity, "Enternamef_inRegisterPage_Style2_UI1zyq_np");
            ToastUtil.show("请填写昵称");
            return;
        }
        if (TextUtils.isEmpty(RegisterState.birthday)) {
            AppUtil.trackEvent(activity, "Enterbrithdayf_inRegisterPage_Style2_UI1zyq_np");
            ToastUtil.show("请填写生日");
            return;
        }
        if (AppInit.getInstance().isNeedInviteCode() && TextUtils.isEmpty(RegisterState.inviteCode)) {
            AppUtil.trackEvent(activity, "Enteryaoqingmf_inRegisterPage_Style2_UI1zyq_np");
            ToastUtil.show("请填写邀请码");
            return;
        }
        // A path containing "http" is treated as not picked by the user, so a female user passes
        // only with a non-empty local path such as the one set by showLocalAvatar.
        if (RegisterState.gender == 0 && (TextUtils.isEmpty(RegisterState.avatarPath) || RegisterState.avatarPath.contains("http"))) {
            AppUtil.trackEvent(activity, "portraitf_inRegisterPage_Style2_UI1zyq_np");
            ToastUtil.show("请上传头像");
            return;
        }
        HashMap<String, Object> map1 = EventTracker.buildBaseParams();
        map1.put("sex", RegisterState.gender);
        map1.put("avatar", !TextUtils.isEmpty(RegisterState.avatarPath));
        map1.put("altarSex", RegisterState.gender != -1);
        EventTracker.trackEventWithMap("click_App_Information_CompleteBT", map1);
        // The loading dialog shown here is dismissed by the failure branches of uploadAvatar and
        // submitProfile, or in submitProfile's success path.
        LoadingManager.getInstance().show(activity);
        uploadAvatar(activity, authStatus -> onUploadChecked(activity, authStatus));
    }

    private void onRetryCallback(Activity activity, int authStatus) {
        if (authStatus == 1) {
            submitProfile(activity);
        }
    }

    /**
     * Type 0 is tracked as refusing to leave: male users rerun the avatar upload and submission,
     * female users stay on the page. Type 1 clears RegisterState for male users only and finishes
     * the activity for both. Any other type does nothing beyond the log.
     */
    private void onSecondStayResult(Activity activity, int type) {
        Logger.info("二次挽留页面：" + type);
        if (type == 0) {
            EventTracker.trackEm(TrackEvent.Click_RefuseBT_InRetrieveDialog);
            if (RegisterState.gender == 1) {
                AppUtil.trackEvent(activity, "click_GetBT_Male_inRegisterPage_Style2_UI4");
                LoadingManager.getInstance().show(activity);
                uploadAvatar(activity, authStatus -> onRetryCallback(activity, authStatus));
            } else {
                AppUtil.trackEvent(activity, "click_GetBT_Female_inRegisterPage_Style2_UI4");
            }
        } else if (type == 1) {
            EventTracker.trackEm(TrackEvent.Click_StayBT_InRetrieveDialog);
            if (RegisterState.gender == 1) {
                RegisterState.reset();
                AppUtil.trackEvent(activity, "click_GiveUpBT_Male_inRegisterPage_Style2_UI4");
            } else {
                AppUtil.trackEvent(activity, "click_GiveUpBT_Female_inRegisterPage_Style2_UI4");
            }
            activity.finish();
        }
    }

    /**
     * Tracks only when the invite field gains focus; losing focus is ignored.
     */
    private static void trackInviteFocus(Activity activity, View view, boolean hb) {
        if (hb) {
            AppUtil.trackEvent(activity, "click_InvitationCode_inRegisterPage_Style2_UI4");
        }
    }

    /**
     * Like trackInviteFocus, reacts only to gaining focus.
     */
    private void onNicknameFocus(Activity activity, View view, boolean hb) {
        if (hb) {
            AppUtil.trackEvent(activity, "click_NicknameInputBox_inRegisterPage_Style2_UI4");
            Logger.info(logTag + "点击编辑昵称");
        }
    }

    private void setPendingToken(String t) {
        pendingToken = t;
    }

    /**
     * The isFinishing check keeps the retention dialog from being shown on an activity that is
     * already closing.
     */
    private void onReturnClick(Activity activity, View view) {
        AppUtil.trackEvent(activity, "click_ReturnBT_inRegisterPage_Style2_UI1zyq_np");
        AppUtil.trackEvent(activity, "click_ReturnBT_inRegisterPage_Style2_UI4");
        if (activity != null) {
            if (!activity.isFinishing()) {
                showSecondStayDialog(activity);
            }
        }
    }

    /**
     * Storing the picked local path is what lets a female user pass the avatar check in
     * onCompleteClick; the corner radius is fixed at 12 here, while initAvatar picks 50 or 12 by
     * device style.
     */
    private void showLocalAvatar(ImageView avatarView, String path) {
        RegisterState.avatarPath = path;
        Logger.info(logTag + "本地头像路径：" + RegisterState.avatarPath);
        ImageLoader.loadTransformedRes(avatarView, RegisterState.avatarPath, ImageStyle.ALL, 12);
    }

    private void onRandomNameClick(Activity activity, View v) {
        AppUtil.trackEvent(activity,"click_RandomNicknameBT_inRegisterPage_Style2_UI4");
        requestRandomNickname(activity);
    }

    /**
     * Creates a fresh UploadIconManager per tap; the chosen file path arrives in showLocalAvatar.
     */
    public void pickAvatar(Activity activity, ImageView avatarView) {
        UploadIconManager iconManager = new UploadIconManager();
        iconManager.pickIcon(activity, path -> showLocalAvatar(avatarView, path), true);
    }

    public void bindRandomNameButton(Activity activity) {
        View ll = activity.findViewById(R.id.registerRandomName2);
        ll.setOnClickListener(v -> onRandomNameClick(activity, v));
    }

    /**
     * Male gets 1990-01-01; any other gender value, including -1, gets 1995-01-01, written to both
     * state and label.
     */
    private void setDefaultBirthday(Activity activity) {
        TextView birthDetail = activity.findViewById(R.id.registerBirthDetail2);
        if (RegisterState.gender == 1) { //男
            RegisterState.birthday = "1990-01-01";
            birthDetail.setText("1990-01-01");
        } else {
            RegisterState.birthday = "1995-01-01";
            birthDetail.setText("1995-01-01");
        }
    }

    /**
     * The fetch is asynchronous; its result lands in fillRandomNickname, which only applies
     * non-empty names.
     */
    private void requestRandomNickname(Activity activity) {
        RegisterState.fetchRandomNickname(randomNick -> fillRandomNickname(activity, randomNick));
    }

    /**
     * Gender 0 styles the girl button as selected; any other value, 1 or -1, styles the boy button
     * as selected.
     */
    private void refreshGenderView(Activity activity, View boyLay, View girlLay) {
        ImageView registerIcon2 = activity.findViewById(R.id.registerIcon2);
        TextView registerGenderBoyName2 = activity.findViewById(R.id.registerGenderBoyName2);
        ImageView registerGenderBoyIcon2 = activity.findViewById(R.id.registerGenderBoyIcon2);
        TextView registerGenderGirlName2 = activity.findViewById(R.id.registerGenderGirlName2);
        ImageView registerGenderGirlIcon2 = activity.findViewById(R.id.registerGenderGirlIcon2);
        //获取选中与未选中的背景
        int selectedBg = DialogLayouts.getSelectedBackground(RegisterState.gender);
        int unselectedBg = DialogLayouts.getUnselectedBackground(RegisterState.gender);
        if (RegisterState.gender == 0) {
            registerGenderBoyName2.setTextColor(DialogLayouts.getUnselectedTextColor());//文字
            registerGenderBoyIcon2.setBackgroundResource(DialogLayouts.getBoyIconUnselected());//头像图
            boyLay.setBackgroundResource(unselectedBg);//背景
            registerGenderGirlName2.setTextColor(activity.getColor(R.color.white));
            registerGenderGirlIcon2.setBackgroundResource(DialogLayouts.getGirlIconSelected());//头像图
            girlLay.setBackgroundResource(selectedBg);//背景
            // An empty or "http" path is swapped for this gender's default icon, so switching
            // gender changes a default icon but keeps a locally picked one.
            if (TextUtils.isEmpty(RegisterState.avatarPath) || RegisterState.avatarPath.contains("http")) {
                RegisterState.avatarPath = AppInit.getInstance().defaultIconGirl();
            }
        } else {
            registerGenderBoyName2.setTextColor(activity.getColor(R.color.white));
            registerGenderBoyIcon2.setBackgroundResource(DialogLayouts.getBoyIconSelected());//头像图
            boyLay.setBackgroundResource(selectedBg);//背景
            registerGenderGirlName2.setTextColor(DialogLayouts.getUnselectedTextColor());
            registerGenderGirlIcon2.setBackgroundResource(DialogLayouts.getGirlIconUnselected());//头像图
            girlLay.setBackgroundResource(unselectedBg);//背景
            if (TextUtils.isEmpty(RegisterState.avatarPath) || RegisterState.avatarPath.contains("http")) {
                RegisterState.avatarPath = AppInit.getInstance().defaultIconBoy();
            }
        }
        // Round or circle device styles get a circular crop; others get rounded corners with
        // radius 12.
        if (isCompactDevice()) {
            ImageLoader.loadCircle(registerIcon2, RegisterState.avatarPath);
        } else {
            ImageLoader.loadTransformedRes(registerIcon2, RegisterState.avatarPath, ImageStyle.ALL, 12);
        }
    }

    private boolean isCompactDevice() {
        return DeviceChecks.isRoundStyle() ||
                DeviceChecks.isRoundStyleWide() ||
                DeviceChecks.isCircleStyle();
    }

    /**
     * Narrower than isCompactDevice: circle style alone does not count, and initAvatar uses this
     * to choose radius 50 over 12.
     */
    private boolean isLargeIconDevice() {
        return DeviceChecks.isRoundStyle() || DeviceChecks.isRoundStyleWide();
    }

    /**
     * Resolves RegisterState.avatarUrl and reports 1 through cb. An empty local path toasts for
     * female users and calls cb at once for others, leaving avatarUrl unchanged. A male user with
     * an "http" path skips the upload and calls submitProfile directly, not cb. Any other path is
     * uploaded.
     */
    public void uploadAvatar(Activity activity, CallbackInt cb) {
        if (TextUtils.isEmpty(RegisterState.avatarPath)) { //本地头像路径为空
            if (RegisterState.gender == 0) {
                ToastUtil.show("请上传头像");
            } else {
                if (cb != null) {
                    cb.onBack(1);
                }
            }
            return;
        }
        if (RegisterState.gender == 1 && RegisterState.avatarPath.contains("http")) {
            submitProfile(activity);
            return;
        }
        AppUtil.trackEvent(activity, "oss_portrait_inRegisterPage_Style2_UI1zyq_np");
        UploadListener uploadCallback = new UploadListener() {
            @Override
            public void uploadFail(String msg) {
                AppUtil.trackEvent(activity, "ossf_portrait_inRegisterPage_Style2_UI1zyq_np");
                ToastUtil.show("头像上传失败：" + msg);
                LoadingManager.getInstance().dismiss();
            }

            @Override
            public void uploadProgress(long currentStep, long totalSize) {
            }

            @Override
            public void uploadSuccess(String fileName, int fileType) {
                // After the upload, the storage domain is fetched; an empty domain is treated as
                // failure and dismisses loading without calling cb.
                OssConfigLoader.getInstance().fetchSourceDomain(activity, CommonUtils.getUploadConfig(), aliCloudAddress -> {
                    if (TextUtils.isEmpty(aliCloudAddress)) {
                        AppUtil.trackEvent(activity, "ossf_portrait_inRegisterPage_Style2_UI1zyq_np");
                        ToastUtil.show("图片上传异常");
                        LoadingManager.getInstance().dismiss();
                    } else {
                        // For domain D, user id 42 and file 123.png this gives D +
                        // "client/head/img/42_123.png".
                        RegisterState.avatarUrl = aliCloudAddress + "client/head/img/" + AppSettings2.INSTANCE.getMUserId2() + "_" + fileName;
                        Logger.info(logTag + "头像上传链接：" + RegisterState.avatarUrl);
                        AppUtil.trackEvent(activity, "osss_portrait_inRegisterPage_Style2_UI1zyq_np");
                        cb.onBack(1);
                    }
                });
            }
        };
        // Names the upload after the current time in milliseconds, so each attempt gets a new
        // name.
        String fileName = System.currentTimeMillis() + ".png";
        //开始上传
        Logger.info(logTag + "开始上传头像");
        UploadUtils.INSTANCE.upload("client/head/img/", fileName, RegisterState.avatarPath, 1, uploadCallback, activity, CommonUtils.getUploadConfig());
    }

    /**
     * Builds and sends the profile request, then on success stores the profile locally and
     * navigates by gender.
     */
    public void submitProfile(Activity activity) {
        String formatBirth = "";
        if (!TextUtils.isEmpty(RegisterState.birthday)) {
            // Only slashes are rewritten, e.g. "1995/01/01" becomes "1995-01-01"; dash dates pass
            // unchanged.
            formatBirth = RegisterState.birthday.replace("/", "-");
        }
        boolean isAlterSex = true;
        // An unset gender (-1) is sent as male, and the tracking flag records that no gender was
        // chosen.
        if (RegisterState.gender == -1) {
            isAlterSex = false;
            RegisterState.gender = 1;
        }
        // Captured once so the success callback routes by the value sent, even if RegisterState
        // changes meanwhile.
        int gender = RegisterState.gender;
        //埋点上报
        HashMap<String, Object> map1 = EventTracker.buildBaseParams();
        map1.put("sex", RegisterState.gender);
        map1.put("isAlterAvatar", !TextUtils.isEmpty(RegisterState.avatarUrl));
        map1.put("isAlterSex", isAlterSex);
        EventTracker.trackEventWithMap("click_App_Information_CompleteBT", map1);
        PerfectNew perfect = new PerfectNew(
                AppSettings2.INSTANCE.getMUserId2(),
                RegisterState.avatarUrl,
                RegisterState.nickname,
                gender,
                formatBirth,
                RegisterState.inviteCode,
                0,
                pendingToken,
                OaidUtil.getId()
        );
        Logger.info("RegisterPageManager2_上传用户信息：" + perfect.toString());
        AppUtil.trackEvent(activity, "request_inRegisterPage_Style2_UI1zyq_np");
        ApiRequests.uploadUserProfile(perfect, new ApiCallback() {
            @Override
            public void onFail(String msg, int errCode, int errType) {
                super.onFail(msg, errCode, errType);
                AppUtil.trackEvent(activity, "requestf_inRegisterPage_Style2_UI1zyq_np");
                ToastUtil.show(msg);
                LoadingManager.getInstance().dismiss();
            }

            @Override
            public void onSuccess(Object data, String desc, int src, int mhs) {
                super.onSuccess(data, desc, src, mhs);
                AppUtil.trackEvent(activity, "requests_inRegisterPage_Style2_UI1zyq_np");
                HomeTopIndexData.getInstance().startInit(null);
                AppSettings2 iSettings = AppSettings2.INSTANCE;
                iSettings.setMNick(RegisterState.nickname);
                iSettings.setMSex(gender);
                // Female users store the default girl icon as their avatar; the uploaded URL is
                // kept only as the review avatar set below.
                if (iSettings.getMSex2() == 0) {//女
                    iSettings.setMAvatar(AppInit.getInstance().defaultIconGirl());
                } else {
                    iSettings.setMAvatar(RegisterState.avatarUrl);
                }
                CacheData.INSTANCE.setMAvatarReview(RegisterState.avatarUrl);
                ImLoginHelper.connectIm();
                Logger.debug("头像--注册头像= " + RegisterState.avatarUrl);
                LoadingManager.getInstance().dismiss();
                Logger.info("上传用户信息--成功参数= " + data);
                iSettings.setIsLogin(true);
                // Navigation happens only when the response data is a PerfectRespond; otherwise
                // the user is marked logged in, loading is dismissed, and the page stays.
                if (data != null && data instanceof PerfectRespond) {
                    AppStartupInit.getInstance().init("register");
                    PerfectRespond resp = (PerfectRespond) data;
                    iSettings.setVerifyType(resp.getAuthTag());
                    // Male users get a cleared RegisterState, MainActivity, and a
                    // LoginSuccessEvent; female users get auth status -1, the channel-specific
                    // tracking setup, and the AuthJumper route.
                    if (gender == 1) {//男用户
                        RegisterState.reset();
                        CommonUtils.jumpToActivity(activity, MainActivity.class, true);
                        EventBus.getDefault().post(new LoginSuccessEvent());
                    } else {
                        AppSettings.INSTANCE.setAuthStatus(-1);
                        Logger.info("上传用户信息--认证状态信息：" + resp.toString());
                        Logger.info("热云统计 注册");
                        // Under this channel check the register-success flag is set and the
                        // tracking agent is initialised with the app secret key as its channel.
                        if (AppConfig2.isKuaishouChannel()) {
                            Logger.info("热云统计 注册1");
                            AppSettings.INSTANCE.setRegisterSuccess(true);
                            String channel = AppConfig.getSecretKey();
                            String appKey = "ui7_leliao_xiaomi";
                            TrackAgent2.init(AppGlobals.Companion.getApplicationDelegate(), channel, appKey);
                        }
                        if (AppConfig2.isKuaishouChannel())
                            AppSettings.INSTANCE.setRegisterSuccess(true);
                        AuthJumper.jump(activity, 6, true, 66);
                        Logger.verbose("哈哈哈--进来啦：1");
                    }
                }
            }
        });
    }

    /**
     * Fills an empty birthday from RegisterState.defaultBirthday, updates the label, and opens the
     * picker on tap.
     */
    public void initBirthday(Activity activity) {
        if (TextUtils.isEmpty(RegisterState.birthday))
            RegisterState.birthday = RegisterState.defaultBirthday();
        //生日
        LinearLayout ll1 = activity.findViewById(R.id.registerBirth2);
        TextView birthDetail = activity.findViewById(R.id.registerBirthDetail2);
        if (!TextUtils.isEmpty(RegisterState.birthday)) {
            birthDetail.setText(RegisterState.birthday);
        } else {
            // Reached only when defaultBirthday also returned empty; uses the same per-gender
            // dates as setDefaultBirthday.
            if (RegisterState.gender == 1) { //男
                RegisterState.birthday = "1990-01-01";
                birthDetail.setText("1990-01-01");
            } else {
                RegisterState.birthday = "1995-01-01";
                birthDetail.setText("1995-01-01");
            }
        }
        ll1.setOnClickListener(v -> showBirthdayPicker(activity, birthDetail, v));
    }

    public void initGender(Activity activity) {
        //性别选择
        Logger.info(logTag + "choiceGender :" + RegisterState.gender);
        // An unset gender falls back to the cached value, then to the default, so
        // refreshGenderView normally sees 0 or 1.
        if (RegisterState.gender == -1) {//性别默认缓存
            RegisterState.gender = RegisterState.cachedGender();
            if (RegisterState.gender == -1)
                RegisterState.gender = RegisterState.defaultGender();
        }
        Logger.info("choiceGender onResume:" + RegisterState.gender);
        View boyLay = activity.findViewById(R.id.registerGenderBoy2);
        View girlLay = activity.findViewById(R.id.registerGenderGirl2);
        // Styles the buttons before listeners are attached, so the page opens showing the resolved
        // gender.
        refreshGenderView(activity, boyLay, girlLay);
        //男
        boyLay.setOnClickListener(v -> onMaleClick(activity, boyLay, girlLay, v));
        //女
        girlLay.setOnClickListener(v -> onFemaleClick(activity, boyLay, girlLay, v));
    }

    /**
     * Picks a corner radius of 50 on round-style devices and 12 otherwise for every avatar load in
     * this method.
     */
    public void initAvatar(Activity activity) {
        ImageView avatarView = activity.findViewById(R.id.registerIcon2);
        int logoRad;
        if (isLargeIconDevice()) {
            logoRad = 50;
        } else {
            logoRad = 12;
        }
        //用户头像设置
        if (TextUtils.isEmpty(RegisterState.avatarPath)) {
            // An empty path is filled from the cache first; only when the cache is empty too does
            // the gender default apply.
            RegisterState.avatarPath = RegisterState.cachedAvatar();
            if (RegisterState.gender == 1 && TextUtils.isEmpty(RegisterState.avatarPath)) {//男用户
                RegisterState.avatarPath = AppInit.getInstance().defaultIconBoy();
                ImageLoader.loadTransformedRes(avatarView, RegisterState.avatarPath, ImageStyle.ALL, logoRad);
            }
            if (RegisterState.gender == 0 && TextUtils.isEmpty(RegisterState.avatarPath)) {//女用户
                RegisterState.avatarPath = AppInit.getInstance().defaultIconGirl();
                ImageLoader.loadTransformedRes(avatarView, RegisterState.avatarPath, ImageStyle.ALL, logoRad);
            }
        }
        // Draws only a local path that exists on disk; "http" paths and missing files leave the
        // view as it is.
        if (!TextUtils.isEmpty(RegisterState.avatarPath) && !RegisterState.avatarPath.contains("http") && new File(RegisterState.avatarPath).exists()) {
            ImageLoader.loadTransformedRes(avatarView, RegisterState.avatarPath, ImageStyle.ALL, logoRad);
        }
        avatarView.setOnClickListener(v -> onAvatarClick(activity, avatarView, v));
    }

    /**
     * The touch listener drives the press overlay and the click listener runs the completion flow,
     * both on the same parent view.
     */
    public void initNextButton(Activity activity) {
        //完成注册
        View press = activity.findViewById(R.id.registerNextPress);
        FrameLayout parent = activity.findViewById(R.id.registerNextParent);
        parent.setOnTouchListener((viewHit, event) -> showPressFeedback(press, viewHit, event));
        parent.setOnClickListener(v -> onCompleteClick(activity, v));
    }

    /**
     * Shows the retention dialog, treating an unset gender as female; any exception is printed and
     * swallowed so the back tap cannot crash the page.
     */
    public void showSecondStayDialog(Activity activity) {
        //展示二次挽留弹窗
        try {
            if (RegisterState.gender == -1)
                RegisterState.gender = 0;
            AppUtil.isShowSecondStay(activity, RegisterState.gender, type -> onSecondStayResult(activity, type));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initInviteCode(Activity activity) {
        //邀请码
        EditText registerInviteContent2 = activity.findViewById(R.id.registerInviteContent2);
        // State wins over the cache; the UserState invite info read below overrides both when
        // non-empty.
        if (TextUtils.isEmpty(RegisterState.inviteCode)) {
            RegisterState.inviteCode = RegisterState.cachedInviteCode();
        }
        if (!TextUtils.isEmpty(RegisterState.inviteCode)) {
            registerInviteContent2.setText(RegisterState.inviteCode);
        }
        // The hint marks the field as required or optional, matching the invite check in
        // onCompleteClick.
        if (AppInit.getInstance().isNeedInviteCode()) {
            registerInviteContent2.setHint("邀请码(必填)");
        } else {
            registerInviteContent2.setHint("邀请码(选填)");
        }
        //设置邀请码
        String inviteInfo = UserState.instance.getInviteInfo2();
        Logger.verbose("初始化要情报参数,name:" + RegisterState.inviteCode);
        if (!TextUtils.isEmpty(inviteInfo)) {
            registerInviteContent2.setText(inviteInfo);
            RegisterState.inviteCode = inviteInfo;
        }
        // Added after the initial setText calls, so prefilling does not fire it; afterwards every
        // edit is copied into RegisterState.inviteCode.
        registerInviteContent2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null)
                    RegisterState.inviteCode = s.toString();
            }
        });
        registerInviteContent2.setOnFocusChangeListener((view, hb) -> trackInviteFocus(activity, view, hb));
    }

    public void initNickname(Activity activity) {
        //昵称
        EditText edit = activity.findViewById(R.id.registerEtName2);
        // State first, then the cache; if both are empty a random name is fetched instead of
        // leaving the field blank.
        if (TextUtils.isEmpty(RegisterState.nickname)) {
            RegisterState.nickname = RegisterState.cachedNickname();
        }
        if (TextUtils.isEmpty(RegisterState.nickname)) {
            requestRandomNickname(activity);
        } else {
            edit.setText(RegisterState.nickname);
        }
        edit.setOnFocusChangeListener((view, hb) -> onNicknameFocus(activity, view, hb));
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    // Text equal to the generated name clears editedNickname, marking it
                    // untouched; anything else clears randomNickname so gender switches stop
                    // replacing it. Emptying the field leaves editedNickname empty, so a gender
                    // switch can regenerate a name.
                    RegisterState.nickname = RegisterState.editedNickname = s.toString();
                    if (TextUtils.equals(RegisterState.editedNickname, RegisterState.randomNickname)) {
                        RegisterState.editedNickname = "";
                    } else {
                        RegisterState.randomNickname = "";
                    }
                }
            }
        });
    }

    /**
     * Requests a token only while none is held; the callback stores it through setPendingToken for
     * submitProfile.
     */
    public void subscribePendingToken() {
        if (pendingToken == null) {
            AntiCheatAgent.getInstance().getToken(token -> setPendingToken(token),
                    "YOUR_ANTI_CHEAT_APP_KEY");
        }
    }

    /**
     * The back tap goes through onReturnClick, which opens the retention dialog rather than
     * closing the page directly.
     */
    public void bindBackButton(Activity activity) {
        LinearLayout ll = activity.findViewById(R.id.topBackLeftClick);
        ll.setOnClickListener(view -> onReturnClick(activity, view));
    }

}
