/*
 * Shows the account forbid or warning dialog on whatever activity PageRegistry reports as current.
 * showWarningDialog filters out empty and already-shown messages, cancels any pending retry and
 * calls tryShowDialog. tryShowDialog polls for an activity every 100 ms and hands off to
 * showDialog on the main looper. Code 7 builds the forbid dialog and other codes the warning
 * dialog; both clear the stored user id and token for codes 2 and 7 and log the user out when
 * their button is pressed. lastShownMsg and pendingWarning hold back duplicates until a dialog is
 * clicked, dismissed or fails to show.
 */
package jallalix;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.leliao.liao.R;

import app.common.CommonUtils;
import app.common.Logger;
import login.LoginChecker;
import app.common.PageRegistry;

import app.dialog.CommonDialog;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.utils.AppUtil;

public class ForbidDialogManager {
    private final String logTag = "ForbidDialogManager_";
    /**
     * Attempts made by tryShowDialog for the current message; every showWarningDialog call resets
     * it to 0.
     */
    private static int tryCount = 0;
    /**
     * Holds the login-timeout message while its warning dialog is up, so a second copy is skipped;
     * cleared when that dialog is confirmed, dismissed or fails to show.
     */
    private String pendingWarning;
    private static volatile ForbidDialogManager instance;
    /**
     * Pending delayed retry, kept so showWarningDialog can cancel it before starting a new
     * message.
     */
    private static Runnable retryRunnable;
    /**
     * Message of the dialog currently on screen; emptied on every click, dismiss or show failure,
     * so the same message can appear again later.
     */
    private static String lastShownMsg;

    private ForbidDialogManager() {
    }

    public static ForbidDialogManager getInstance() {
        if (instance == null) {
            synchronized (ForbidDialogManager.class) {
                if (instance == null) {
                    instance = new ForbidDialogManager();
                }
            }
        }
        return instance;
    }

    private void clearLoginIfKicked(int code) {
        // Only codes 2 and 7 clear the cached user id and token; other warning codes leave the
        // login intact.
        if (code == 2 || code == 7) {
            Logger.debug("清空用户id，去掉立即登录--code=" + code);
            CacheData.INSTANCE.setMUserId(0L);
            CacheData.INSTANCE.setMToken("");
        }
    }

    private void onForbidConfirm(Activity activity, View v) {
        lastShownMsg = "";
        Logger.info(logTag + "forbid dialog click confirm");
        AppUtil.startCustomerWeb(activity);
    }

    /**
     * Dismisses the forbid dialog, clears the login for codes 2 and 7, then logs out and redirects
     * through LogoutHelper. A failed dismiss is only printed, so logout still happens.
     */
    private void onForbidCancel(CommonDialog dialog, int code, Activity activity, View v) {
        lastShownMsg = "";
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        clearLoginIfKicked(code);
        Logger.info(logTag + "forbid dialog click cancel");
        LogoutHelper.logoutAndRedirect(activity, 0);
    }

    private void onForbidDismiss(DialogInterface dialog) {
        lastShownMsg = "";
        Logger.info(logTag + "forbid dialog dismiss");
    }

    private static void openService(Activity activity, View v) {
        AppUtil.startCustomerWeb(activity);
    }

    /**
     * The pending login-timeout marker is cleared only when the dialog's text is that message, so
     * other warnings leave it untouched.
     */
    private void onWarningConfirm(TextView textView, CommonDialog dialog, int code, Activity activity, View v) {
        String txt = CommonUtils.getTextString(textView);
        if ("登录超时，请重新登录".equals(txt)) {
            pendingWarning = "";
        }
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.info(logTag + "click warning dialog");
        lastShownMsg = "";
        clearLoginIfKicked(code);
        LogoutHelper.logoutAndRedirect(activity, 0);
    }

    /**
     * Dismissing the warning calls LogoutHelper.logout, without the redirect that the confirm
     * button uses.
     */
    private void onWarningDismiss(TextView textView, Activity activity, DialogInterface dialog) {
        String txt = CommonUtils.getTextString(textView);
        if ("登录超时，请重新登录".equals(txt)) {
            pendingWarning = "";
        }
        lastShownMsg = "";
        LogoutHelper.logout(activity);
        Logger.info(logTag + "warning dialog dismiss");
    }

    private void retryShowDialog(String message, int code) {
        tryShowDialog(message, code);
    }

    private void postShowDialog(Activity activity, String message, int code) {
        showDialog(activity, message, code);
    }

    // code 7 是封禁，其余为警告
    private synchronized void showDialog(Activity activity, String message, int code) {
        if (code == 7) {
            Logger.info(logTag + "forbid");
            showForbidDialog(activity, message, code);
        } else {
            Logger.info(logTag + "warning");
            showWarning(activity, message, code);
        }
    }

    private synchronized void showForbidDialog(Activity activity, String message, int code) {
        // A finishing or destroyed activity gets no dialog, and the message is dropped without a
        // retry.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            LogoutHelper.reset();
            CommonDialog dialog = new CommonDialog.Builder(activity, R.style.theme_dialog)
                    .setLayout(R.layout.leliao_dialog_forbid_view_three).setCancelable(false)
                    .matchParentWidth().setCancelOnTouchOutside(true).build();
            ((TextView) dialog.findViewById(R.id.forbidMsgTvThree)).setText(message);
            View customerView = (TextView) dialog.findViewById(R.id.forbidThreeCustomer);
            View confirmView = (TextView) dialog.findViewById(R.id.forbidBtThree);
            customerView.setOnClickListener(v -> onForbidConfirm(activity, v));
            // The login is cleared as soon as the dialog is built, before any button is pressed;
            // the cancel button clears it again.
            clearLoginIfKicked(code);
            confirmView.setOnClickListener(v -> onForbidCancel(dialog, code, activity, v));
            dialog.setOnDismissListener(di -> onForbidDismiss(di));
            try {
                dialog.show();
                lastShownMsg = message;
                Logger.info(logTag + "forbid dialog showing");
            } catch (Exception e) {
                e.printStackTrace();
                lastShownMsg = "";
                Logger.info(logTag + "forbid dialog Exception");
            }
            return;
        }
        Logger.info(logTag + "forbid dialog finish");
    }

    private synchronized void showWarning(Activity activity, String message, int code) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            if (TextUtils.equals(message, "登录超时，请重新登录")) {
                // The login-timeout message with code 2 is skipped when LoginChecker.check()
                // reports no login.
                if (code == 2 && !LoginChecker.check()) {
                    Logger.info(logTag + "不是登录状态，不显示登录超时，请重新登录提示");
                    return;
                }
                if (TextUtils.equals(pendingWarning, message)) {
                    Logger.info(logTag + "登录超时，请重新登录已经显示");
                    return;
                }
                pendingWarning = message;
            }
            CommonDialog dialog = new CommonDialog.Builder(activity, R.style.theme_dialog)
                    .setLayout(R.layout.leliao_dialog_forbid_view_two).setCancelable(false)
                    .matchParentWidth().setCancelOnTouchOutside(true).build();
            dialog.findViewById(R.id.linkServiceTv).setOnClickListener(v -> openService(activity, v));
            TextView msgView = (TextView) dialog.findViewById(R.id.forbidMsgTvTwo);
            msgView.setText(message);
            View confirmView = (TextView) dialog.findViewById(R.id.forbidBtTwo);
            clearLoginIfKicked(code);
            confirmView.setOnClickListener(v -> onWarningConfirm(msgView, dialog, code, activity, v));
            dialog.setOnDismissListener(di -> onWarningDismiss(msgView, activity, di));
            try {
                // Checked again inside try because the activity can finish while the dialog is
                // being built; the pending marker is released so a later timeout can still show.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    if (TextUtils.equals(message, "登录超时，请重新登录")) pendingWarning = "";
                    return;
                }
                dialog.show();
                lastShownMsg = message;
                Logger.info(logTag + "warning dialog showing");
            } catch (Exception e) {
                e.printStackTrace();
                lastShownMsg = "";
                if (TextUtils.equals(message, "登录超时，请重新登录")) pendingWarning = "";
                Logger.info(logTag + "warning dialog Exception");
            }
            return;
        }
        Logger.info(logTag + "click warning finish");
    }

    // 没有可用页面时每 100ms 重试，最多 30 次
    private synchronized void tryShowDialog(String message, int code) {
        // tryCount values 0 through 30 proceed, so one message gets at most 31 lookups, about 3 s
        // at 100 ms apart, before it is dropped.
        int count = tryCount;
        if (count > 30) {
            Logger.info(logTag + "tryCount > 30");
            return;
        }
        count++;
        tryCount = count;
        Activity activity = PageRegistry.getCurrentActivity();
        if (activity != null && !activity.isFinishing()) {
            // On the main looper the dialog is shown directly; from another thread it is posted
            // through PageRegistry.handler.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                showDialog(activity, message, code);
            } else {
                PageRegistry.handler.post(() -> postShowDialog(activity, message, code));
            }
            return;
        }
        Logger.info(logTag + "activity null");
        // Made for this message each time: a runnable kept from an earlier message would retry
        // with that message and code.
        retryRunnable = () -> retryShowDialog(message, code);
        PageRegistry.handler.postDelayed(retryRunnable, 100L);
    }

    public synchronized void showWarningDialog(String message, int status) {
        // Every new call restarts the 31-attempt budget, even while a previous message is still
        // retrying.
        tryCount = 0;
        Logger.info(logTag + "警告提示信息：" + status + "_" + message);
        Logger.info(logTag + "code:" + status + "_" + message);
        if (TextUtils.isEmpty(message)) {
            Logger.info(logTag + "isEmpty");
            return;
        }
        // A message identical to the dialog on screen is ignored; once that dialog closes,
        // lastShownMsg is empty and the message can show again.
        if (TextUtils.equals(lastShownMsg, message)) {
            Logger.info(logTag + "equals");
            return;
        }
        // Removing the old retry leaves only the newest message polling for an activity.
        if (retryRunnable != null) {
            PageRegistry.handler.removeCallbacks(retryRunnable);
        }
        tryShowDialog(message, status);
    }
}
