/*
 * Runs the avatar step of profile setup, with the cached gender from CacheData deciding defaults,
 * back behaviour and where the user lands afterwards. Tapping the upload area opens a picker whose
 * callback stores a local path and previews it. Next then either uploads that file through
 * UploadUtils or goes straight to uploadUserInfo. After an upload, uploadSuccess resolves the
 * storage domain into iconUrlPath and calls uploadUserInfo. A server code of 0 leads to
 * doUploadBaseInfoLogic, which updates the cached avatar and login step, then opens the home page,
 * real-person verification or login. iconLocalPath, iconUrlPath and loadDialog carry state between
 * these asynchronous steps.
 */
package zyxd.ycm.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.leliao.liao.R;
import com.jaltavel.baselibrary.bean.AppInitResult;
import com.jaltavel.baselibrary.bean.Perfect;
import com.jaltavel.baselibrary.callback.CallbackString;
import com.jaltavel.baselibrary.trakerpoint.TrackerPoint;

import contract.ContactView;
import callback.BackClickCallback;
import callback.BackViewCallback;

import app.common.AppConfig;
import app.common.AppSettings;
import app.common.CommonUtils;
import app.common.ImageLoader;
import app.common.Logger;
import app.common.PageRegistry;
import common.PageState;
import app.common.UploadIconManager;

import jallalix.AppStartupInit;
import jallalix.AuthJumper;

import contract.WebLoadingHelper;

import app.api.OssConfigLoader;
import app.api.PerfectInfoUploader;

import track.TrackEvent;
import app.common.EventTracker;

import dialog.LoadingDialog;

import zyxd.ycm.live.base.BaseActivity;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.mvp.presenter.PerfectInfoPresenter;
import zyxd.ycm.live.utils.AppInit;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.DataUtil;
import zyxd.ycm.live.utils.MFGT;
import zyxd.ycm.live.utils.UploadListener;
import zyxd.ycm.live.utils.UploadUtils;

/**
 * 头像界面
 */
public class IconActivity extends BaseActivity implements UploadListener,
        WebLoadingHelper, View.OnClickListener, ContactView {
    private TextView next;
    private ImageView iconIv;
    private LinearLayout uploadIcon;
    /**
     * 本地icon
     */
    private String iconLocalPath;
    /**
     * Set only in uploadSuccess once the domain is known; it stays null when the user skips or
     * submits without picking an image.
     */
    private String iconUrlPath;
    /**
     * Attached to this view in initView; it is created with the activity.
     */
    private final PerfectInfoPresenter mPresenter = new PerfectInfoPresenter();

    @Override
    protected int attachLayoutRes() {
        return R.layout.leliao_activity_icon_page_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity under a fixed name in PageRegistry.
        PageRegistry.registerActivity(IconActivity.this, "IconActivity");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mPresenter.attachView(this);
        initBaseView();
        initBackView();
        // Startup initialisation tagged "icon", run after the views and back bar are set up.
        AppStartupInit.getInstance().init("icon");
    }


    /**
     * 初始化控件
     */
    private void initBaseView() {
        next = (TextView) findViewById(R.id.icon_page_next);
        iconIv = (ImageView) findViewById(R.id.icon_page_icon);
        // Only gender 1 loads the image taken from AppInit's init result, and only when that
        // result is non-null; 0 and any other value show the girl placeholder.
        int sex = CacheData.INSTANCE.getMSex();
        if (sex == 1) {
            AppInitResult initResult = AppInit.getInstance().getInitInfo();
            if (initResult != null) {
                Logger.debug("加载后端男号默认图= " + initResult.getE());
                // loadIcon uses the boy placeholder for gender 1, so a failed or empty URL still
                // shows a default image.
                loadIcon(initResult.getE());
            }
        } else {
            iconIv.setImageResource(R.mipmap.leliao_lib_iv_bg_circle_girl);
        }

        uploadIcon = (LinearLayout) findViewById(R.id.icon_page_upload);
        next.setOnClickListener(this);
        uploadIcon.setOnClickListener(this);
        TextView icon_remind = (TextView) findViewById(R.id.icon_remind);
        // Html.fromHtml honours the font tag, so the second clause of the hint is drawn in red.
        icon_remind.setText(Html.fromHtml("上传清晰露脸头像，<font color='#FF2828'>交友成功率提高200%</font>"));
    }

    /**
     * Clears the out-login flag before finishing so a later page does not see it still set.
     */
    private void back() {
        AppSettings.instance.setOutLoginFlag(false);
        AppUtil.trackEvent(IconActivity.this, "click_ReturnBT_InAvatarPage");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Only gender 1 reacts to back; for any other value the press is consumed and the page
        // stays, so those users must finish the step.
        int sex = CacheData.INSTANCE.getMSex();
        Logger.debug("头像返回 1,gender:" + sex);
        if (sex == 1) {
            super.onBackPressed();
            AppSettings.instance.setOutLoginFlag(false);
            Logger.debug("头像返回 2");
            back();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        {
            // 点击图标上传
            if (id == R.id.icon_page_upload) {
                openAlbum();
                AppUtil.trackEvent(IconActivity.this, "click_UploadAvatar_InAvatarPage");
                EventTracker.trackEm(TrackEvent.click_UploadAvatar_InAvatarPage);
            // 点击下一步
            } else if (id == R.id.icon_page_next) {

                // submit runs only when isFastClick(3000) returns true, while the three tracking
                // calls below run on every tap of Next.
                if (CommonUtils.isFastClick(3000)) {
                    submit();
                }
                AppUtil.trackEvent(IconActivity.this, "click_NextStepBT_InAvatarPage");
                TrackerPoint.Companion.getInstance().track("UPLOAD_AVATAR_AND_JUMP", "上传头像处点击下一步点位", false);
                EventTracker.trackEm(TrackEvent.click_NextStepBT_InAvatarPage);
            }
        }
    }

    /**
     * 提交
     */
    private void submit() {
        int gender = CacheData.INSTANCE.getMSex();
        // Only gender 0 must pick a photo; other genders may continue with no image and are sent
        // on with whatever iconUrlPath holds.
        if (gender == 0) {
            if (TextUtils.isEmpty(iconLocalPath)) {
                AppUtil.showToast("请上传你的头像");
                return;
            }
        }


        // A picked image is uploaded first and the profile is sent from uploadSuccess; without one
        // the profile is sent at once and no loading dialog is shown.
        if (!TextUtils.isEmpty(iconLocalPath)) {
            showDialog();
            uploadIcon();
        } else {//用户没有修改头像--直接上传信息
            uploadUserInfo();
        }

    }

    /**
     * At most one loading dialog is tracked; showDialog and closeDialog are the only writers.
     */
    private LoadingDialog loadDialog;

    /**
     * 显示上传图片loading
     */
    private void showDialog() {
        try {
            // Closes any earlier dialog first, so repeated submits do not leave an untracked
            // dialog open.
            closeDialog();
            loadDialog = new LoadingDialog(IconActivity.this);
            loadDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeDialog() {
        // Failures while dismissing are only printed, so callers can close the dialog from any
        // callback without guarding.
        try {
            if (loadDialog != null) {
                loadDialog.dismiss();
                loadDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 上传图片
     */
    private void uploadIcon() {
        // The name is the current millisecond count plus ".png", for example 123456789.png.
        String fileName = System.currentTimeMillis() + ".png";
        // The folder "client/head/img/" must match the prefix rebuilt in uploadSuccess, or the
        // stored URL will not point at the uploaded file.
        UploadUtils.INSTANCE.upload("client/head/img/", fileName,
                iconLocalPath, 1, this,
                this, CacheData.INSTANCE.getMUserId());
    }

    /**
     * 开启相册相册
     */
    private void openAlbum() {

        // The picker result becomes the path that submit checks, and the preview is redrawn from
        // it at once.
        CallbackString callback = data -> {
            iconLocalPath = data;
            // 重新加载图像
            loadIcon(iconLocalPath);
        };
        UploadIconManager upLoadIconManager = new UploadIconManager();
        upLoadIconManager.pickIcon(IconActivity.this, callback, true);


    }

    @Override
    public void uploadSuccess(String success, int Fid) {
        // The domain is fetched asynchronously; an empty result closes the dialog, shows a retry
        // toast and stops before the profile is sent.
        OssConfigLoader.getInstance().fetchSourceDomain(IconActivity.this, CacheData.INSTANCE.getMUserId(), domain -> {
            if (TextUtils.isEmpty(domain)) {
                closeDialog();
                AppUtil.showToast("上传头像失败，请重试");
                return;
            }
            // The domain is joined with no separator, so it must end in a slash; domain D, user 42
            // and returned name a.png give D + client/head/img/42_a.png.
            iconUrlPath = domain + "client/head/img/" + CacheData.INSTANCE.getMUserId() + "_" + success;
            Logger.info("头像上传成功:" + iconUrlPath);
            uploadUserInfo();
        });
    }

    /**
     * 更新用户信息
     */
    private void uploadUserInfo() {
        // The URL is cached locally only when an upload produced one.
        if (!TextUtils.isEmpty(iconUrlPath)) {
            DataUtil.cacheIcon(this, iconUrlPath);
        }
        // Appending an empty string turns a null iconUrlPath into the text "null" instead of
        // passing null; the cached age is converted to a birth year.
        Perfect perfect = new Perfect(CacheData.INSTANCE.getMUserId(),
                iconUrlPath + "", CacheData.INSTANCE.getMNick(), CacheData.INSTANCE.getMSex(), CommonUtils.toBirthYear(CacheData.INSTANCE.getMAge()), CacheData.INSTANCE.getMInviteUserId());
        // Each response closes the dialog; code 0 continues, codes 7 and 2 end silently, and every
        // other code shows the server message.
        PerfectInfoUploader.getInstance().uploadPerfectInfo(perfect, (isSuccess, msg, code, request) -> {
            closeDialog();
            if (code == 0) {
                doUploadBaseInfoLogic();
            } else if (code == 7 || code == 2) {
            } else {
                AppUtil.showToast(msg);
            }
        });
    }

    /**
     * For gender 0 the cached avatar becomes the default girl icon rather than the uploaded one;
     * other genders keep the uploaded URL when there is one. The review avatar is set to
     * iconUrlPath even when it is null.
     */
    private void doUploadBaseInfoLogic() {
        Logger.info("上报用户基础信息成功");
        hideLoadingDialog();
        if (CacheData.INSTANCE.getMSex() == 0) {
            CacheData.INSTANCE.setMAvatar(AppInit.getInstance().defaultIconGirl());
        } else {
            if (!TextUtils.isEmpty(iconUrlPath)) {
                //男生头像
                CacheData.INSTANCE.setMAvatar(iconUrlPath);
            }
        }
        //添加头像待审核
        CacheData.INSTANCE.setMAvatarReview(iconUrlPath);
        //个人信息已完善
        CommonUtils.setLoginStep(IconActivity.this, 1);
        int gender = CacheData.INSTANCE.getMSex();
        Logger.debug("本人头像--认证状态= " + CacheData.INSTANCE.getVerifyType() + "--登录认证状态--" + CacheData.INSTANCE.getLoginVerifyState());
        // 男性
        if (gender == 1) {
            MFGT.INSTANCE.gotoHomeActivity(IconActivity.this);
            finish();
            return;
        }
        // With verify type 1, a stored phone number turns status 0 or 1 into 6. Status 0 with a
        // phone therefore opens the real-name page for women, status 0 without one opens video
        // verification, and any other status, such as 3, opens jumpToRealName.
        if (CacheData.INSTANCE.getVerifyType() == 1) {//主动真人
            int authStatus = CacheData.INSTANCE.getLoginVerifyState();
            //有手机号码代表已经通过手机验证
            if (!TextUtils.isEmpty(CacheData.INSTANCE.getUserPhoneNumber())) {
                if (authStatus == 1 || authStatus == 0) {
                    authStatus = 6;
                }
            }
            if (authStatus == 1 || authStatus == 0) {//前往真人视频
                AuthJumper.jumpToVerify(IconActivity.this, 1, false, false, "IconActivity");
            } else if (authStatus == 6) {
                AppUtil.goToRealNameVerifyWoman(IconActivity.this, "");
            } else {
                AuthJumper.jumpToRealName(IconActivity.this, 6, true, 1);
            }
        } else {//其他跳登录页面
            // Login state 1 opens the login page with mode 1; every other state uses mode 2.
            if (CacheData.INSTANCE.getLoginstate() == 1) {
                AuthJumper.jumpToLogin(IconActivity.this, 1, true);
            } else {
                AuthJumper.jumpToLogin(IconActivity.this, 2, true);
            }
        }
    }

    /**
     * 加载头像
     */
    private void loadIcon(String iconUrl) {
        // Picks the gender's placeholder, shown by ImageLoader when iconUrl fails to load.
        int resourceId = CacheData.INSTANCE.getMSex() == 0 ? R.mipmap.leliao_lib_iv_bg_circle_girl : R.mipmap.leliao_lib_iv_bg_circle_boy;
        ImageLoader.loadWithError(iconIv, iconUrl, resourceId);
    }

    @Override
    public void uploadFail(String msg) {
        // A failed upload closes the dialog without a message, leaving the user on the page to
        // retry.
        closeDialog();
        hideLoading();
    }

    @Override
    public void uploadProgress(long totalSize, long currentSize) {
        // 上传图片进度条（估计用不到）
    }

    @Override
    public void onSuccess(int status, String msg) {

    }

    /**
     * Presenter failures close both loading indicators and show the server message.
     */
    @Override
    public void onFail(int status, String msg) {
        hideLoadingDialog();
        closeDialog();
        AppUtil.showToast(msg);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showError(int erroCode, int code, String msg) {
        hideLoading();
    }

    public void perfectInfoSuccess() {
    }

    @Override
    public void start() {
    }

    /**
     * Resets the outLoginPage flag each time the page builds its header; genders other than 0 and
     * 1 get no back bar setup here.
     */
    private void initBackView() {
        PageState.getInstance().setFlag("outLoginPage", false);

        int sex = CacheData.INSTANCE.getMSex();
        if (sex == 0) {
            initGirlBackView();
        } else if (sex == 1) {
            initBoyBackView();
        }
    }

    private void initBoyBackView() {
        // Both header buttons set skipBoyIcon and outLoginPage before the button is checked, so
        // plain back also leaves them set.
        AppUtil.initBackView(this, "本人头像", 0, false, "跳过", new BackViewCallback() {
            @Override
            public void callback(BackClickCallback callback) {
                AppConfig.skipBoyIcon = true;
                PageState.getInstance().setFlag("outLoginPage", true);
                if (callback == BackClickCallback.TOP_VIEW_RIGHT_ICON) {
                    // Skip sends the profile with whatever iconUrlPath holds, with no loading
                    // dialog, and then follows the normal response handling.
                    uploadUserInfo();
                    AppUtil.trackEvent(IconActivity.this, "click_JumpOverBT_InAvatarPage");
                    TrackerPoint.Companion.getInstance().track("UPLOAD_AVATAR_AND_JUMP", "上传头像处点击跳过点位", false);
                    EventTracker.trackEm(TrackEvent.click_JumpOverBT_InAvatarPage);
                } else {
                    back();
                }

            }
        });
    }

    private void initGirlBackView() {
        int verifyType = CacheData.INSTANCE.getVerifyType();
        // Verify type 1 passes a null callback and sets the local new-verify flag; other types
        // wire the header back button to back().
        if (verifyType == 1) {
            CacheData.INSTANCE.setNewVerifyGirlHeadLocal(true);
            AppUtil.initBackView(this, "本人头像", 0, false, true, "", "", null);
        } else {
            AppUtil.initBackView(this, "本人头像", 0, false, true, "", "", new BackViewCallback() {
                @Override
                public void callback(BackClickCallback callback) {
                    back();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The out-login flag is set only for gender 0 while visible; back() and onDestroy clear
        // it.
        int sex = CacheData.INSTANCE.getMSex();
        if (sex == 0) {
            AppSettings.instance.setOutLoginFlag(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared on destroy so the flag does not outlive this page.
        AppSettings.instance.setOutLoginFlag(false);
        Logger.debug("当前上传页面销毁");
    }
}
