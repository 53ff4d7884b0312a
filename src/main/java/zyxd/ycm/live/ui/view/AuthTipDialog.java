package zyxd.ycm.live.ui.view;

import android.app.Activity;
import android.app.AlertDialog;

import com.jaltavel.baselibrary.callback.CallbackInt;

/**
 * Real-person verification notices before a call: mine is missing or under review, or the other user's is missing.
 * The callback (may be null) gets 1 when the notice is closed.
 */
public class AuthTipDialog {
    /** state 1: I am not verified; 2: my verification is under review. */
    public void showSelfNotVerified(Activity activity, int state, CallbackInt callback) {
        show(activity, state == 2 ? "你的真人认证正在审核中，审核通过后即可拨打视频" : "完成真人认证后才能拨打视频哦", callback);
    }

    public void showPeerNotVerified(Activity activity, long userId, CallbackInt callback) {
        show(activity, "对方还没有完成真人认证，暂时无法拨打视频", callback);
    }

    private void show(Activity activity, String text, CallbackInt callback) {
        if (activity == null || activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setTitle("真人认证")
                .setMessage(text)
                .setPositiveButton("我知道了", null)
                .setOnDismissListener(d -> {
                    if (callback != null) callback.onBack(1);
                })
                .show();
    }
}
