/*
 * Handles the invite code field on the profile-completion page. initInviteCode labels the field as
 * required or optional from the app init info and prefills a stored code. submitPerfect later
 * reads the same field, blocks an empty code only when one is required, and uploads name, sex,
 * birth time and code. On success the upload callback either opens the home page and finishes this
 * activity, or moves on to IconActivity.
 */
package app.chat;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.leliao.liao.R;
import com.jaltavel.baselibrary.bean.AppInitResult;
import com.jaltavel.baselibrary.bean.Perfect;
import com.jaltavel.baselibrary.bean.PerfectRespond;

import track.TrackEvent;
import app.common.EventTracker;

import app.api.PerfectInfoUploader;

import app.common.CommonUtils;
import app.common.Logger;
import app.common.ToastUtil;
import app.common.UserState;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.activity.IconActivity;
import zyxd.ycm.live.utils.AppInit;
import zyxd.ycm.live.utils.MFGT;

/**
 * 注册的邀请码填写
 */
public class InviteCodeHelper {
    private static volatile InviteCodeHelper instance;

    private InviteCodeHelper() {
    }

    public static InviteCodeHelper getInstance() {
        if (instance == null) {
            synchronized (InviteCodeHelper.class) {
                if (instance == null) {
                    instance = new InviteCodeHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 邀请码焦点变化
     */
    private static void onInviteFocusChange(View view, boolean b) {
        // Both arguments are ignored, so every focus change, gained or lost, is tracked.
        EventTracker.trackEm(TrackEvent.click_InvitationCode_InNicknamePage);
    }


    /**
     * 完美资料是否必填邀请码 true 必填
     */
    public boolean isInviteRequired() {
        AppInitResult initInfo = AppInit.getInstance().getInitInfo();
        // Without init info the code counts as optional.
        if (initInfo == null) {
            return false;
        }
        return initInfo.getA();
    }

    /**
     * 绑定数据
     */
    public void submitPerfect(Activity activity, String name, String userBorn, boolean isGoMain) {
        // Read from the field whether or not the code is required. initInviteCode
        // caches any prefilled code separately.
        EditText promoteInputTwo = activity.findViewById(R.id.promoteInputTwo);
        String userInviteId = CommonUtils.getInputText(promoteInputTwo);
        // When a code is required, an empty one stops the submit with a toast and nothing is
        // uploaded; a non-empty one is cached before the upload.
        if (isInviteRequired()) {
            // 最新数据
            if (TextUtils.isEmpty(userInviteId)) {
                ToastUtil.show("请填写邀请码");
                return;
            }
            // 更新邀请码
            CacheData.INSTANCE.setMInviteUserId(userInviteId);
        }

        // 1.图像
        String imgUrl = "";
        // 2.用户昵称
        // 3.用户基本信息
        int mSex = CacheData.INSTANCE.getMSex();

        // 4.生日
        long mBorn = CommonUtils.toBornTime(userBorn);
        // 5.邀请码 (渠道码)


        Perfect perfect = new Perfect(
                CacheData.INSTANCE.getMUserId(),
                imgUrl,
                name, mSex, mBorn, userInviteId);

        // The field value is sent even when optional, so an empty string goes up when nothing was
        // typed.
        PerfectInfoUploader.getInstance().uploadPerfectInfo(perfect, (data, msg, code, id) -> {
            // Code 0 means success, and a data object is read only for sex 1, where its auth tag
            // becomes the cached verify type. Any other non-zero code except 2 and 7 shows the
            // server message as a toast; 2 and 7 fail silently.
            if (0 == code) {
                if (data != null) {
                    if (CacheData.INSTANCE.getMSex() == 1) {
                        CacheData.INSTANCE.setVerifyType(((PerfectRespond) data).getAuthTag());
                    }
                }

                if (isGoMain) {
                    // Home is opened before this activity finishes; any exception is printed and
                    // swallowed.
                    try {
                        MFGT.INSTANCE.gotoHomeActivity(activity);
                        activity.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    CommonUtils.openActivity(activity, IconActivity.class, false);
                }
            } else if (code != 2 && code != 7) {
                // 2、7 不提示
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * 初始化
     */
    public void initInviteCode(Activity activity) {
        TextView inviteCodeTitle = activity.findViewById(R.id.inviteCodeTitle);
        // 邀请码输入框
        EditText editText = activity.findViewById(R.id.promoteInputTwo);

        // 邀请是否必填
        if (isInviteRequired()) {
            // Required mode puts the hint in the field and the label as title text; optional mode
            // shows the label only as a title hint, with dark grey text colour.
            editText.setHint("必填");
            inviteCodeTitle.setHint("");
            inviteCodeTitle.setText("邀请码");
        } else {
            editText.setHint("选填");
            inviteCodeTitle.setHint("邀请码");
            inviteCodeTitle.setText("");
            inviteCodeTitle.setTextColor(android.graphics.Color.parseColor("#333333"));
        }

        String inviteCode = UserState.INSTANCE.getInviteInfo2();
        Logger.verbose("初始化要情报参数,name:"+inviteCode);

        // A stored code is both shown in the field and cached, so the cached id is set even when
        // the code is optional and submitPerfect skips caching.
        if (!TextUtils.isEmpty(inviteCode)) {
            editText.setText(inviteCode);
            CacheData.INSTANCE.setMInviteUserId(inviteCode);
        }
        editText.setOnFocusChangeListener((v, b) -> {
            // 邀请码 焦点变化
            onInviteFocusChange(v, b);
        });
    }
}
