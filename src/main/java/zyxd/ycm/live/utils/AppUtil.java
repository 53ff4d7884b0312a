package zyxd.ycm.live.utils;

import android.text.TextUtils;

import app.common.ToastUtil;
import callback.BackClickCallback;
import callback.BackViewCallback;

/**
 * Small app-wide helpers.
 */
public class AppUtil {
    /** Shows msg as a toast; an empty message shows nothing. */
    public static void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(msg);
        }
    }

    /** "true" (any case) or "1" is true; anything else, null included, is false. */
    public static boolean toBoolean(String value) {
        if (value == null) return false;
        String v = value.trim();
        return "1".equals(v) || "true".equalsIgnoreCase(v);
    }

    /** The current time in ms, as the app takes it for the server's (expiry times are compared with it). */
    public static long getServerTimeStamp() {
        return System.currentTimeMillis();
    }

    /**
     * Sets up a page's title bar (views topViewTitle, topViewBack, topViewRightIcon): the title,
     * the right icon (0: none) and the bar's white background when whiteBar. A back click goes to
     * callback, or finishes the page when there is none.
     */
    public static void initBackView(android.app.Activity activity, String title, int rightIcon, boolean whiteBar, BackViewCallback callback) {
        android.widget.TextView titleView = activity.findViewById(com.leliao.liao.R.id.topViewTitle);
        if (titleView != null) titleView.setText(title);
        android.view.View root = activity.findViewById(com.leliao.liao.R.id.topLayoutRoot);
        if (root != null && whiteBar) root.setBackgroundColor(android.graphics.Color.WHITE);
        android.widget.ImageView right = activity.findViewById(com.leliao.liao.R.id.topViewRightIcon);
        if (right != null) {
            right.setVisibility(rightIcon == 0 ? android.view.View.GONE : android.view.View.VISIBLE);
            if (rightIcon != 0) right.setImageResource(rightIcon);
            right.setOnClickListener(v -> { if (callback != null) callback.callback(BackClickCallback.TOP_VIEW_RIGHT_ICON); });
        }
        android.view.View back = activity.findViewById(com.leliao.liao.R.id.topViewBack);
        if (back != null) back.setOnClickListener(v -> {
            if (callback != null) callback.callback(BackClickCallback.TOP_VIEW_BACK);
            else activity.finish();
        });
    }

    /** A beauty progress (0..100) as the RTC engine's level (0..9). */
    public static float getBeautyFloat(int progress) {
        return Math.max(0, Math.min(100, progress)) * 9f / 100f;
    }

    public static long toLong(String value) {
        return app.common.CommonUtils.parseLong(value);
    }

    public static int toInt(String value) {
        return app.common.CommonUtils.parseInt(value);
    }

    public static android.content.Context getContext() {
        return app.common.AppGlobals.Companion.getContext();
    }

    /** Opens the incoming-call page for a call kept from its notification. */
    public static void startAnswerActivity(com.jaltavel.baselibrary.bean.ImMsgInfo msg) {
        android.content.Intent intent = new android.content.Intent(getContext(), zyxd.ycm.live.ui.activity.AnswerActivity.class);
        intent.putExtra("user_id", msg.getUserId());
        intent.putExtra("video_type", msg.getCallType());
        intent.putExtra("enter_time", System.currentTimeMillis());
        intent.putExtra("gender", msg.getGender());
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }
}
