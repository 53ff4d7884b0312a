package zyxd.ycm.live.utils;

import android.text.TextUtils;

import app.common.ToastUtil;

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
}
