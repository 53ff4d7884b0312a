/*
 * Shows the two login-time agreement dialogs and routes the user's answer back through a
 * CallbackBoolean. showAgreementDialog hands a DialogBean to DialogManager, then fills the shown
 * dialog with the agreement text and makes the title occurrences clickable through
 * linkifyAgreementText. showStartDialog picks between a bottom-anchored hand-built Dialog and a
 * CommonDialog using the device style checks, wires the operator protocol, agree, disagree and
 * title views, then shows it. Agreeing stores acceptance in AppSettings before reporting true;
 * refusing stores false and dismisses without calling the callback.
 */
package jallalix;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.KeyboardUtils;
import com.leliao.liao.R;
import com.jaltavel.baselibrary.bean.DialogBean;
import com.jaltavel.baselibrary.bean.OperatorInfoRep;
import com.jaltavel.baselibrary.callback.CallbackBoolean;

import app.call.DialogManager;

import track.ClickEvent;
import com.jaltavel.baselibrary.trakerpoint.TrackerPoint;
import track.TrackEvent;

import app.device.DeviceChecks;

import app.common.AppSettings;
import app.common.EventTracker;
import app.common.Logger;
import app.common.OperatorViewHelper;

import rd.PageRouter;

import app.chat.LoginPageManager;

import xe.DialogLayouts;

import app.dialog.CommonDialog;

import zyxd.ycm.live.utils.MFGT;

/**
 * Holds no fields, so each call starts from a new DialogBean or Dialog and nothing carries over
 * between calls.
 */
public class LoginAgreementDialog {
    /**
     * The callback gets its true or false only through dispatchResult, and cancelable is passed as
     * false so that one of the two buttons decides.
     */
    public void showAgreementDialog(final Activity activity, String confirmText, String cancelText, final CallbackBoolean callback) {
        DialogBean dialogBean = new DialogBean();
        dialogBean.setLayoutId(R.layout.leliao_login_agreement_dialog_layout);
        dialogBean.setConfirmDesc(confirmText);
        dialogBean.setConfirmId(R.id.loginAgreementConfirm);
        dialogBean.setCancelDesc(cancelText);
        dialogBean.setCancelId(R.id.loginAgreementCancel);
        dialogBean.setClickConfirmDismiss(true);
        dialogBean.setCancelable(Boolean.FALSE);
        // DialogManager reports clicks as an int code, which dispatchResult turns into the boolean
        // answer.
        app.call.DialogManager.getInstance().showDialog(activity, dialogBean, result -> dispatchResult(callback, result));
        // The dialog is read back from the bean only after showDialog; when it is null the
        // agreement text and button colour stay as the layout defines them.
        final Dialog dialogBeanDialog = dialogBean.getDialog();
        if(dialogBeanDialog != null) {
            TextView find4Content = dialogBeanDialog.findViewById(R.id.loginAgreementContent);
            if(find4Content != null) {
                // Both titles appear twice in this text, once near the start and once at the end,
                // and linkifyAgreementText relies on that to place four separate spans.
                String agree = "感谢您使用乐聊，欢迎您点击查看《用户服务协议》和《隐私政策》。如您同意，请点击“同意并进入”接受我们的服务，感谢您的信任！\n" +
                               "1.为更好地帮助您找到心仪的朋友，会根据您的资料来向您做推荐；\n" +
                               "2.为了查看附近的用户，我们需要使用您的位置信息，您可以随时开启或关闭此项授权；\n" +
                               "3.在实名认证过程中，您需要提供面部特征信息进行相关的认证工作。如果您不提供以上信息，您将可能无法获得相关服务，但将不会影响您使用我们产品或服务的基本功能。\n" +
                               "4.为了更好地提供服务和保障账号安全，在您使用APP的过程中，我们需要申请IMEI、IMSI、设备MAC地址、软件列表、传感器列表、设备序列号、AndroidID、日志信息、读取WIFI的BSSID与SSID、OAID，您可以随时开启或关闭此项授权；\n" +
                               "5.您可以随时访问、更正、删除您的个人信息，我们也提供了注销和反馈的渠道；\n" +
                               "6.为了您能便捷登录及内容分享，我们将申请您的剪贴板权限。\n" +
                               "7.未经您同意，我们不会从第三方获取、共享或向其提供您的信息;点击同意并进入即表示您已阅读并同意全部条款。我们非常重视您的隐私和个人信息保护。详情您可以点击《用户服务协议》和《隐私政策》进行了解。";

                find4Content.setText(agree);
                // Must run after setText, because linkifyAgreementText reads the view's current
                // text to find the title positions.
                linkifyAgreementText(activity, find4Content);
            }

            //确认按钮在浅色样式下使用黑色文字
            TextView agreeContinue = dialogBeanDialog.findViewById(R.id.loginAgreementConfirm);
            if(agreeContinue != null) {
                // Only the light style changes the colour; other styles keep the layout's text
                // colour.
                boolean lightStyle = DeviceChecks.isLightStyle();
                if(lightStyle) {
                    agreeContinue.setTextColor(Color.BLACK);
                }
            }
        }
    }

    /**
     * Unlike showAgreementDialog, this dialog only ever reports true, and only from the agree
     * button; showProtocol controls whether the operator protocol link is filled in and shown.
     */
    public void showStartDialog(Activity activity, boolean showProtocol, CallbackBoolean callback) {
        // Returning early here keeps a window from being attached to an activity that is finishing
        // or destroyed.
        if(activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Logger.log("LoginAgreementDialog_show agreement dialog fail ,activity null");
            return;
        }

        KeyboardUtils.hideSoftInput(activity);
        Logger.log("LoginAgreementDialog_start show agreement");

        boolean isOperatorSdkReady = isOperatorSdkReady();

        Dialog agreeDialog;
        // When any of the three style checks passes, the dialog is built by hand and slides up
        // from the bottom at full width; otherwise CommonDialog's default style and its own layout
        // are used. Both layouts must contain every view id looked up below, since those lookups
        // are not null-checked.
        if(isOperatorSdkReady) {
            Dialog dialog = new Dialog(activity, R.style.theme_dialog);
            dialog.setContentView(DialogLayouts.getAgreementLayout());
            dialog.setCancelable(false);
            Window mWindow = dialog.getWindow();
            if(mWindow != null) {
                mWindow.setGravity(Gravity.BOTTOM);
                mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mWindow.setWindowAnimations(R.style.dialog_from_bottom_anim);
            }
            agreeDialog = dialog;
        } else {
            CommonDialog.Builder builder = new CommonDialog.Builder(activity, R.style.theme_dialog)
                    .setContentLayout(R.layout.leliao_login_agreement_start_dialog_layout)
                    .setCancelable(false)
                    .setDefaultStyle();
            agreeDialog = builder.create();
        }

        // The operator info is read once and captured by the click listener, so the protocol URL
        // opened is the one present when the dialog was built.
        OperatorInfoRep operatorInfo = LoginPageManager.getOperatorInfo2();
        TextView loginOperatorAgreeTv = null;
        String proName = null;
        if(operatorInfo != null) {
            if(showProtocol) {
                proName = operatorInfo.getProtocolName();
                loginOperatorAgreeTv = agreeDialog.findViewById(R.id.loginOperatorAgreeTv);
                loginOperatorAgreeTv.setText("《" + proName + "》");
                loginOperatorAgreeTv.setOnClickListener(v -> {
                    PageRouter.openWebPage(0, operatorInfo.getProtocolUrl());
                });
            }
        }

        // Visible only when operator info exists and a non-empty protocol name was set; with
        // showProtocol false, proName stays null and the view is hidden.
        app.common.OperatorViewHelper.INSTANCE.setVisible(loginOperatorAgreeTv, operatorInfo != null && !TextUtils.isEmpty(proName));

        //同意并继续
        agreeDialog.findViewById(R.id.loginAgreeContinue).setOnClickListener(v -> {
            // Acceptance is saved and reported before the dialog is dismissed.
            onAgreeClick(callback, agreeDialog, v);
        });

        //不同意
        agreeDialog.findViewById(R.id.loginDisagree).setOnClickListener(v -> {
            // Refusing dismisses without calling the callback, so the caller hears nothing in that
            // case.
            onRefuseClick(agreeDialog, v);
        });

        // A failed show is logged rather than thrown, and the load event is tracked only when show
        // returns normally; the title listeners below are attached either way.
        try {
            agreeDialog.show();
            app.common.EventTracker.track(track.TrackEvent.Load_AgreementDialog_InLoginPage);
        } catch(Exception e) {
            e.printStackTrace();
            Logger.log("LoginAgreementDialog_start show error");
        }

        TextView ContentA = agreeDialog.findViewById(R.id.loginUserAgree);
        TextView ContentB = agreeDialog.findViewById(R.id.loginPrivate);
        //用户协议和隐私政策
        ContentA.setOnClickListener(v -> openUserAgreement(activity, v));
        ContentB.setOnClickListener(v -> openPrivacyPolicy(activity, v));

        Logger.log("LoginAgreementDialog_show agreement end");
    }

    /**
     * Adds four clickable, non-underlined, highlight-coloured spans over the view's text, using
     * indexOf and lastIndexOf to find the first and last occurrence of each title. The text must
     * contain both titles, since an index of -1 would give a span range outside the string. If a
     * title occurs once, its two spans cover the same range.
     */
    private void linkifyAgreementText(final Activity activity, TextView tv) {
        String content = tv.getText().toString();
        String protocol = "《用户服务协议》";
        String policy = "《隐私政策》";
        // Example with the text from showAgreementDialog: the first 《 follows 15 characters, so
        // start1 is 15 and end1 is 15 + 8 = 23; the privacy title follows 和, giving start3 24 and
        // end3 30.
        int start1 = content.indexOf(protocol);
        int end1 = start1 + protocol.length();
        int start2 = content.lastIndexOf(protocol);
        int end2 = start2 + protocol.length();

        int start3 = content.indexOf(policy);
        int end3 = start3 + policy.length();
        int start4 = content.lastIndexOf(policy);
        int end4 = start4 + policy.length();

        // The spans on the two service-agreement occurrences pass 2 to gotoWebAgentActivity and
        // those on the privacy occurrences pass 1, matching openUserAgreement and
        // openPrivacyPolicy.
        SpannableString spannableString = new SpannableString(content);
        //设置点击事件
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Logger.log("点击了协议：《用户协议》");
                MFGT.INSTANCE.gotoWebAgentActivity(activity, 2);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // updateDrawState replaces the default link styling, so the title keeps the
                // highlight colour without an underline.
                ds.setColor(activity.getColor(R.color.dynamic_high_light));//设置文字颜色
                ds.setUnderlineText(false);
            }
        }, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Logger.log("点击了协议：《隐私政策》");
                MFGT.INSTANCE.gotoWebAgentActivity(activity, 2);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(activity.getColor(R.color.dynamic_high_light));//设置文字颜色
                ds.setUnderlineText(false);
            }
        }, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Logger.log("点击了协议：《隐私政策》");
                MFGT.INSTANCE.gotoWebAgentActivity(activity, 1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(activity.getColor(R.color.dynamic_high_light));//设置文字颜色
                ds.setUnderlineText(false);
            }
        }, start3, end3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Logger.log("点击了协议：《隐私政策》");
                MFGT.INSTANCE.gotoWebAgentActivity(activity, 1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(activity.getColor(R.color.dynamic_high_light));//设置文字颜色
                ds.setUnderlineText(false);
            }
        }, start4, end4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv.setText(spannableString);
        // Without LinkMovementMethod the TextView would not deliver touches to the ClickableSpans,
        // so no title would respond.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Code 2 reports true and code 1 reports false; any other code, or a null callback, calls
     * nothing.
     */
    private static void dispatchResult(final CallbackBoolean callback, int result) {
        if(result == 2 && callback != null) {
            callback.onBack(true);
        }

        if(result == 1 && callback != null) {
            callback.onBack(false);
        }
    }

    private static void openUserAgreement(Activity activity, View v) {
        Logger.log("《用户服务协议》--点击");
        MFGT.INSTANCE.gotoWebAgentActivity(activity, 2);
    }

    private static void openPrivacyPolicy(Activity activity, View v) {
        Logger.log("《隐私政策》--点击");
        MFGT.INSTANCE.gotoWebAgentActivity(activity, 1);
    }

    /**
     * Exceptions from tracking, saving or dismissing are printed and swallowed, so a failure in
     * one step skips the later steps in the try block.
     */
    private static void onRefuseClick(Dialog agreeDialog, View v) {
        try {
            app.common.EventTracker.track(track.TrackEvent.Click_RefuseBT_InAgreementDialog);
            app.common.AppSettings.INSTANCE.setAgreementAccepted(false);
            agreeDialog.dismiss();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private static void onAgreeClick(final CallbackBoolean callback, Dialog agreeDialog, View v) {
        // Saved before the callback runs, so code reacting to true sees the agreement already
        // recorded.
        app.common.AppSettings.INSTANCE.setAgreementAccepted(true);

        if(callback != null) {
            callback.onBack(true);
        }

        // The callback has already fired here, so a failure in tracking or dismissal does not
        // change the reported answer, though it can skip the dismiss and leave the dialog open.
        try {
            app.common.EventTracker.track(track.TrackEvent.Click_AgreeBT_InAgreementDialog);
            agreeDialog.dismiss();
            TrackerPoint.Companion.getInstance().track(ClickEvent.click_tyyhxytk_ty_Register.getCode());
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when the device matches any of the bottom, alternate-bottom or light style checks; this
     * result alone picks the dialog construction in showStartDialog.
     */
    private boolean isOperatorSdkReady() {
        return DeviceChecks.isBottomStyle() ||
                DeviceChecks.isAltBottomStyle() ||
                DeviceChecks.isLightStyle();
    }
}
