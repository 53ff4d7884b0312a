package zyxd.ycm.live.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.AppSettings2;
import app.common.EventTracker;
import app.common.ToastUtil;
import callback.BackClickCallback;
import callback.BackViewCallback;
import com.leliao.liao.R;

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
     * Sets up a page's title bar (topViewTitle, topViewBack, right icon topViewRightIcon / right text topViewRightText).
     * rightIcon 0 shows no icon. Back goes to the callback as TOP_VIEW_BACK, or closes the page when there is no
     * callback; the right icon or text goes to the callback as TOP_VIEW_RIGHT_ICON. The flag is the caller's
     * light/dark choice of the bar, which this bar draws the same.
     */
    public static void initBackView(Activity activity, String title, int rightIcon, boolean flag, BackViewCallback callback) {
        initBackView(activity, title, rightIcon, flag, null, callback);
    }

    public static void initBackView(Activity activity, String title, int rightIcon, boolean flag, String rightText,
                                    BackViewCallback callback) {
        TextView titleView = activity.findViewById(R.id.topViewTitle);
        if (titleView != null) titleView.setText(title);
        View back = activity.findViewById(R.id.topViewBack);
        if (back != null) back.setOnClickListener(v -> {
            if (callback != null) callback.callback(BackClickCallback.TOP_VIEW_BACK);
            else activity.finish();
        });
        ImageView icon = activity.findViewById(R.id.topViewRightIcon);
        if (icon != null) {
            icon.setVisibility(rightIcon != 0 ? View.VISIBLE : View.GONE);
            if (rightIcon != 0) icon.setImageResource(rightIcon);
            icon.setOnClickListener(v -> {
                if (callback != null) callback.callback(BackClickCallback.TOP_VIEW_RIGHT_ICON);
            });
        }
        TextView right = activity.findViewById(R.id.topViewRightText);
        if (right != null) {
            right.setVisibility(TextUtils.isEmpty(rightText) ? View.GONE : View.VISIBLE);
            right.setText(rightText);
            right.setOnClickListener(v -> {
                if (callback != null) callback.callback(BackClickCallback.TOP_VIEW_RIGHT_ICON);
            });
        }
    }

    /** A click/visit event for the analytics. */
    public static void trackEvent(Context context, String eventName) {
        EventTracker.trackEvent(context, eventName);
    }

    /** Opens the high-quality-woman privilege web page (screenshots blocked there). */
    public static void jumpToMyWebViewNoScreenshots(Activity activity) {
        Intent intent = new Intent();
        intent.setClassName(activity, "zyxd.ycm.live.web.MyWebViewNoScreenshots");
        intent.putExtra("myWebUrl", AppSettings2.INSTANCE.getQualityGoddessUrl());
        intent.putExtra("myWebTitle", "优质女嘉宾特权");
        activity.startActivity(intent);
    }

    /** Whether the page is still there to show a dialog on (not finishing, not destroyed). */
    public static boolean isActivityRunning(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }


    /** dp converted to px on context's display. */
    public static int dip2px(android.content.Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }


    /** The app's web page (zyxd.ycm.live.web.MyWebPage), opened by name: extras myWebUrl, myWebTitle, myWebRefresh. */
    public static final String WEB_PAGE = "zyxd.ycm.live.web.MyWebPage";

    /** Opens url in the app's web page with my user id appended as userId; nothing for no page or no url. */
    public static void jumpToMyWebPageUserId(android.app.Activity activity, String url, String title, boolean refresh) {
        if (!isActivityRunning(activity) || TextUtils.isEmpty(url)) return;
        jumpToMyWebPage(activity, url + (url.contains("?") ? "&" : "?") + "userId=" + app.common.AppSettings2.INSTANCE.getMUserId(), title, refresh);
    }

    /** The customer-service page: the server's "customer" page, opened for my user id. */
    public static void startCustomerWeb(android.app.Activity activity) {
        jumpToMyWebPageUserId(activity, app.common.CommonUtils.getBaseServer() + "customer", "客服", false);
    }

    /** The full address of a path the server gives (the OSS prefix added to a bare path). */
    public static String getUrlPath(android.app.Activity activity, String path) {
        return app.common.CommonUtils.getRealUrl(path);
    }

    /** Opens url in the app's web page (no title). */
    public static void jumpToMyWebPage(android.app.Activity activity, String url, boolean refresh) {
        jumpToMyWebPage(activity, url, null, refresh);
    }

    /** Opens the home page with what the notification tap carried (the chat to open), and closes the calling page. */
    public static void startHomeActivity(android.app.Activity activity, android.content.Intent from) {
        android.content.Intent intent = new android.content.Intent(activity, zyxd.ycm.live.ui.main.MainActivity.class);
        if (from != null && from.getExtras() != null) intent.putExtras(from.getExtras());
        activity.startActivity(intent);
        activity.finish();
    }



    /** Height of the page's top (status bar) in px, where list items start on screen. */
    public static int getTopHeight(android.app.Activity activity) {
        if (activity == null) return 0;
        android.graphics.Rect frame = new android.graphics.Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }

    /** Opens the login page (the given intent, or a new one), telling it where it was opened from. */
    public static void startLoginActivity(android.app.Activity activity, android.content.Intent intent, boolean finish, int from) {
        if (intent == null) intent = new android.content.Intent(activity, zyxd.ycm.live.ui.activity.LoginActivityNew.class);
        intent.putExtra("from", from);
        activity.startActivity(intent);
        if (finish) activity.finish();
    }

    /** The value as text; null gives "". */
    public static String toString(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /** The text as a whole number; empty or not a number gives 0. */
    public static int toInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }


    /** The URL a web page loads: the given one trimmed, "" for none. */
    public static String getWebUrl(String url) {
        return url == null ? "" : url.trim();
    }

    /** Hears the compressed picture. */
    public interface CompressCallback {
        void onCompressed(java.io.File file);
    }

    /**
     * Compresses the picture at path to a JPEG of at most 1280 px on its long side in the cache
     * and hands it on; a picture that can't be decoded is handed on as it is.
     */
    public static void compressImage(android.content.Context context, String path, CompressCallback callback) {
        java.io.File source = new java.io.File(path);
        android.graphics.BitmapFactory.Options bounds = new android.graphics.BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > 1280) {
            sample *= 2;
        }
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        options.inSampleSize = sample;
        android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            callback.onCompressed(source);
            return;
        }
        bitmap = app.common.CompressEngine.applyOrientation(path, bitmap);
        java.io.File target = new java.io.File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(target)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, out);
        } catch (java.io.IOException e) {
            callback.onCompressed(source);
            return;
        }
        callback.onCompressed(target);
    }

    /** A beauty progress (0..100) as the RTC engine's level (0..9). */
    public static float getBeautyFloat(int progress) {
        return Math.max(0, Math.min(100, progress)) * 9f / 100f;
    }

    public static long toLong(String value) {
        return app.common.CommonUtils.parseLong(value);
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

    /** Opens a woman's real-name verification page (AuthJumper type 6). */
    public static void goToRealNameVerifyWoman(Activity activity, String from) {
        jallalix.AuthJumper.jump(activity, 6, false, 0);
    }

    /** The title bar as above; without a callback the page has no back button (the page can't be left from it). */
    public static void initBackView(Activity activity, String title, int rightIcon, boolean flag, boolean lightBar, String rightText,
                                    String rightColor, BackViewCallback callback) {
        initBackView(activity, title, rightIcon, flag, rightText, callback);
        View back = activity.findViewById(R.id.topViewBack);
        if (back != null && callback == null) back.setVisibility(View.GONE);
    }

    /** Request code of the album a web page's file chooser opens. */
    public static final int ALBUM_REQUEST_CODE = 188;

    /** Opens the album for one picture; the page gets it in onActivityResult under ALBUM_REQUEST_CODE. */
    public static void openAlbum(android.app.Activity activity) {
        app.common.AlbumSelectorKt.createAlbumSelector(activity, k5.AlbumConfig.imageType(), false).forResult(ALBUM_REQUEST_CODE);
    }

    /** The media store's content Uri of the picture at path, or null when the store doesn't list it. */
    public static android.net.Uri getMediaUriFromPath(android.content.Context context, String path) {
        android.net.Uri images = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (android.database.Cursor cursor = context.getContentResolver().query(images,
                new String[]{android.provider.MediaStore.Images.Media._ID},
                android.provider.MediaStore.Images.Media.DATA + "=?", new String[]{path}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return android.content.ContentUris.withAppendedId(images, cursor.getLong(0));
            }
        } catch (Exception e) {
            app.common.Logger.info("media uri of " + path + ": " + e.getMessage());
        }
        return null;
    }

    /** time (ms) written with pattern, e.g. "yyyy-MM-dd". */
    public static String getDate(long time, String pattern) {
        return new java.text.SimpleDateFormat(pattern, java.util.Locale.CHINA).format(new java.util.Date(time));
    }

    /** Whether two times (ms, as strings) fall on the same day; false when either is not a number. */
    public static boolean isSameData(String time1, String time2) {
        try {
            return getDate(Long.parseLong(time1), "yyyy-MM-dd").equals(getDate(Long.parseLong(time2), "yyyy-MM-dd"));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** The title bar with the right text before the right icon (as the task centre passes them). */
    public static void initBackView(Activity activity, String title, String rightText, int rightIcon, boolean flag,
                                    BackViewCallback callback) {
        initBackView(activity, title, rightIcon, flag, rightText, callback);
    }

    /** Opens url in the app's web page under title. */
    public static void jumpToMyWebPage(android.app.Activity activity, String url, String title, boolean refresh) {
        if (!isActivityRunning(activity) || TextUtils.isEmpty(url)) return;
        android.content.Intent intent = new android.content.Intent().setClassName(activity, WEB_PAGE);
        intent.putExtra("myWebUrl", url);
        intent.putExtra("myWebTitle", title);
        intent.putExtra("myWebRefresh", refresh);
        try {
            activity.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            app.common.Logger.info("web page not available: " + e.getMessage());
        }
    }

    /** Pads the page's title bar (topLayoutRoot) by the status bar's height, so the bar sits below it. */
    public static void initStateBarHeight(android.app.Activity activity) {
        View root = activity.findViewById(R.id.topLayoutRoot);
        if (root == null) return;
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        root.setPadding(root.getPaddingLeft(), height, root.getPaddingRight(), root.getPaddingBottom());
    }



    /**
     * The register page's retention dialog, asked when leaving with the form unfinished: "继续注册" answers 0
     * (go on), "放弃" answers 1 (leave).
     */
    public static void isShowSecondStay(Activity activity, int gender, com.jaltavel.baselibrary.callback.CallbackInt callback) {
        if (!isActivityRunning(activity)) return;
        new android.app.AlertDialog.Builder(activity)
                .setMessage("资料还没填完，确定要离开吗？")
                .setPositiveButton("继续注册", (d, w) -> callback.onBack(0))
                .setNegativeButton("放弃", (d, w) -> callback.onBack(1))
                .show();
    }

    /** Opens the one-to-one chat with userId (nickname as its title, avatar handed along). */
    public static void startChatActivity(long userId, String nickName, String avatar) {
        android.content.Context ctx = app.common.PageRegistry.getCurrentActivity() != null ? app.common.PageRegistry.getCurrentActivity() : getContext();
        zyxd.ycm.live.imlib.base.ChatInfo chatInfo = new zyxd.ycm.live.imlib.base.ChatInfo();
        chatInfo.setId(String.valueOf(userId));
        chatInfo.setType(1);
        chatInfo.setChatName(nickName);
        Intent intent = new Intent(ctx, zyxd.fish.chat.ui.SingleChatActivity.class);
        intent.putExtra("chat_info", chatInfo);
        intent.putExtra("avatar", avatar);
        if (!(ctx instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    /** Tells the caller the other side has refused the call too often (text), with one button to close it. */
    public static void showRefuseDialog(Activity activity, String text) {
        if (activity == null || activity.isFinishing()) return;
        new android.app.AlertDialog.Builder(activity).setMessage(text).setPositiveButton("知道了", null).show();
    }

    /** The text size in sp for a base size of sizeSp (the system font scale is applied by the view). */
    public static float getFontSize(android.content.Context context, int sizeSp) {
        return sizeSp;
    }
}
