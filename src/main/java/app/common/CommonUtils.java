package app.common;

import android.app.Activity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Small helpers shared by the pages and managers.
 */
public class CommonUtils {

    /** A page that is gone or going never becomes the page that PageRegistry keeps. */
    public static boolean isExcludedActivity(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isActivityUnavailable(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static String formatDate(SimpleDateFormat format) {
        return format.format(new Date());
    }

    public static long getUserId() { return AppSettings2.INSTANCE.getMUserId(); }

    /** An OAID is usable when it is not empty, not "unknown" and not all zeros (what a device that limits ad tracking answers). */
    public static boolean isValidOaid(String oaid) { return oaid != null && !"unknown".equalsIgnoreCase(oaid) && !oaid.replace("0", "").replace("-", "").trim().isEmpty(); }

    /** The app server's base URL (ends with "/"): system property "leliao.base.server", else the domain last switched to, else the local default. */
    public static String getBaseServer() {
        String base = System.getProperty("leliao.base.server");
        if (base != null) return base;
        String switched = SpStore.getString("key_change_net_complete_domain");
        return switched.isEmpty() ? "http://127.0.0.1:8080/" : switched;
    }

    public static String getVersionName() { try { return AppGlobals.Companion.getContext().getPackageManager().getPackageInfo(AppGlobals.Companion.getContext().getPackageName(), 0).versionName; } catch (Exception e) { return ""; } }

    // Each repeat guard below starts afresh when the clock reads earlier than its last stamp (a restarted clock).


    /** A path the server gives without a host is completed with the stored OSS prefix. */
    public static String getRealUrl(String url) {
        if (url == null || url.isEmpty() || url.startsWith("http") || url.startsWith("/") || url.startsWith("file:")) return url;
        return AppSettings2.INSTANCE.getMOssPath() + url;
    }

    /** This device's Android id, "" when the system gives none. */
    public static String getDeviceId() {
        String id = android.provider.Settings.Secure.getString(AppGlobals.Companion.getContext().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    /** The screen width of context's display, in pixels. */
    public static int getScreenWidth(android.content.Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The screen height of context's display, in pixels. */
    public static int getScreenHeight(android.content.Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** True for a null or empty text. */
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /** Opens a page of this app; finishCurrent closes the calling page. */
    public static void startActivity(Activity activity, Class<?> page, boolean finishCurrent) {
        // A finishing page may still open the next one (the login page's back opens home after finishing).
        if (activity == null || activity.isDestroyed()) return;
        activity.startActivity(new android.content.Intent(activity, page));
        if (finishCurrent) activity.finish();
    }
    /** The string value of key in the JSON object json; null when json is empty, not an object, or has no such key. */
    public static String getJsonValue(String json, String key) { if (json == null || json.isEmpty()) return null; try { org.json.JSONObject o = new org.json.JSONObject(json); return o.has(key) ? o.getString(key) : null; } catch (org.json.JSONException e) { return null; } }
    public static Long parseLong(String value) { try { return value == null ? 0L : Long.parseLong(value.trim()); } catch (NumberFormatException e) { return 0L; } }
    /** The call room of a user: the numeric user id (0 when it isn't one). */
    public static int toRoomId(String userId) { return (int) (long) parseLong(userId); }
    /** The id of the user who gets the income of a gift sent to userId. */
    public static Long toIncomeUserId(String userId) { return parseLong(userId); }
    /** The sender id given to messages stored on this device only: my user id. */
    public static String localStorageFlag() { return String.valueOf(getUserId()); }

    /** Same as startActivity: opens a page of this app; finishCurrent closes the calling page. */
    public static void openActivity(Activity activity, Class<?> page, boolean finishCurrent) {
        startActivity(activity, page, finishCurrent);
    }

    public static void jumpTo(Activity activity, Class<?> page, boolean finishCurrent) {
        startActivity(activity, page, finishCurrent);
    }

    /** The text typed in an input, without surrounding blanks ("" for no input). */
    public static String getEditText(android.widget.EditText editText) {
        if (editText == null || editText.getText() == null) return "";
        return editText.getText().toString().trim();
    }

    private static long lastTouchTime;

    /** A press that comes within 500 ms of the previous one is ignored (a bounce or a double tap). */
    public static synchronized boolean isTouchBlocked() {
        long now = android.os.SystemClock.elapsedRealtime();
        boolean blocked = lastTouchTime != 0 && now >= lastTouchTime && now - lastTouchTime < 500;
        lastTouchTime = now;
        return blocked;
    }

    /** Hands a recorded voice file on with its length in whole seconds (rounded up; 0 when it can't be read). */
    public static void handleRecordedFile(String path, com.jaltavel.baselibrary.callback.CallbackInt callback) {
        int seconds = 0;
        android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (ms != null) seconds = (int) ((Long.parseLong(ms) + 999) / 1000);
        } catch (RuntimeException e) {
            Logger.error("读取录音时长失败：" + e.getMessage());
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        if (callback != null) callback.onBack(seconds);
    }

    private static long lastTimeToRun;
    private static long lastIntervalPassed;

    /** Light debounce: true when at least intervalMs passed since the last call that got true. */
    public static synchronized boolean isTimeToRun(int intervalMs) { long now = android.os.SystemClock.elapsedRealtime(); if (lastTimeToRun != 0 && now >= lastTimeToRun && now - lastTimeToRun < intervalMs) return false; lastTimeToRun = now; return true; }
    /** Like isTimeToRun, with a clock of its own (the heartbeat's tick guard). */
    public static synchronized boolean isIntervalPassed(int intervalMs) { long now = android.os.SystemClock.elapsedRealtime(); if (lastIntervalPassed != 0 && now >= lastIntervalPassed && now - lastIntervalPassed < intervalMs) return false; lastIntervalPassed = now; return true; }
    /** text cut to at most max characters, "..." marking a cut; "" for null. */
    public static String truncateText(String text, int max) { if (text == null) return ""; return text.length() > max ? text.substring(0, max) + "..." : text; }
    public static String truncate(String text, int max) { return truncateText(text, max); }
    /** The text a TextView shows, "" when there is no view. */
    public static String getTextString(android.widget.TextView view) { return view == null || view.getText() == null ? "" : view.getText().toString(); }

    private static long lastClickTime;

    /** Click guard: true when at least intervalMs passed since the last click that got true. */
    public static synchronized boolean checkClickInterval(int intervalMs) { long now = android.os.SystemClock.elapsedRealtime(); if (lastClickTime != 0 && now >= lastClickTime && now - lastClickTime < intervalMs) return false; lastClickTime = now; return true; }

    /** Shows content with the first occurrence of highlight in color (#RRGGBB). */
    public static void setHighlightText(android.widget.TextView view, String content, String highlight, String color) {
        if (view == null) return;
        if (content == null) content = "";
        android.text.SpannableString text = new android.text.SpannableString(content);
        int start = highlight == null || highlight.isEmpty() ? -1 : content.indexOf(highlight);
        if (start >= 0) text.setSpan(new android.text.style.ForegroundColorSpan(android.graphics.Color.parseColor(color)), start, start + highlight.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(text);
    }

    /** Opens the image at index of urls in the device's image viewer, from the current page. */
    public static void previewImages(java.util.List<String> urls, int index) {
        Activity page = PageRegistry.getCurrentActivity();
        if (page == null || urls == null || index < 0 || index >= urls.size() || isEmpty(urls.get(index))) return;
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW);
        intent.setDataAndType(android.net.Uri.parse(urls.get(index)), "image/*");
        try { page.startActivity(intent); } catch (android.content.ActivityNotFoundException e) { Logger.info("no image viewer: " + e.getMessage()); }
    }

    /** Opens a page of this app; finishCurrent closes the calling page. */
    public static void openPage(Activity activity, Class<?> page, boolean finishCurrent) {
        startActivity(activity, page, finishCurrent);
    }

    /** Whether the app was opened by tapping one of its notifications. */
    public static boolean isFromNotify(android.content.Intent intent) {
        return intent != null && "notify".equals(intent.getStringExtra("fromPage"));
    }

    /** The server type the domain config chose (-1 until it answered); kept with the server address. */
    public static void setServerType(int type) {
        SpStore.INSTANCE.putInt("server_type", type);
    }

    public static int getState(Activity activity) {
        return SpStore.INSTANCE.getInt("server_type", -1);
    }

    /** Points the app at the server base url (null: back to the default one). */
    public static void setBaseUrl(Activity activity, String url) {
        if (url == null) System.clearProperty("leliao.base.server");
        else System.setProperty("leliao.base.server", url);
    }

    /** The male/female package and custom values the domain config gave. */
    public static void setGenderPack(Activity activity, Object value) {
        SpStore.INSTANCE.putString("gender_pack", String.valueOf(value));
    }

    public static void setCustomD(Activity activity, Object value) {
        SpStore.INSTANCE.putString("custom_d", String.valueOf(value));
    }

    public static void setCustomE(Activity activity, Object value) {
        SpStore.INSTANCE.putString("custom_e", String.valueOf(value));
    }

    public static void setCustomF(Activity activity, Object value) {
        SpStore.INSTANCE.putString("custom_f", String.valueOf(value));
    }

    private static long lastRequestTime;

    /** At most one request per intervalMs: true when this one may go. */
    public static synchronized boolean canRequest(int intervalMs) {
        long now = android.os.SystemClock.elapsedRealtime();
        if (lastRequestTime != 0 && now >= lastRequestTime && now - lastRequestTime < intervalMs) return false;
        lastRequestTime = now;
        return true;
    }
    // ---- moments pages ----
    /** The signed-in user's id (same as getUserId). */
    public static long getCurrentUserId() { return getUserId(); }
    /** Whether the caller runs on the main (UI) thread. */
    public static boolean isMainThread() { return android.os.Looper.myLooper() == android.os.Looper.getMainLooper(); }
    /** dp to px with the screen density. */
    public static int dp2px(float dp) { return (int) (dp * AppGlobals.Companion.getContext().getResources().getDisplayMetrics().density + 0.5f); }
    /** The system navigation bar's height in px (0 when the system names none). */
    public static int getNavigationBarHeight() {
        android.content.res.Resources res = AppGlobals.Companion.getContext().getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
    /** A full URL for a server resource path: full URLs are kept, relative paths are put under the OSS domain. */
    public static String getResourceUrl(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http") || path.startsWith("file:") || path.startsWith("/")) return path;
        String domain = AppSettings2.INSTANCE.getMOssPath();
        if (domain == null || domain.isEmpty()) return path;
        return domain.endsWith("/") ? domain + path : domain + "/" + path;
    }
    /** A string resource of the app. */
    public static String getString(int resId) { return AppGlobals.Companion.getContext().getString(resId); }
    /** Whether the page draws under the status bar (full-screen window flag). */
    public static boolean isFullScreen(android.app.Activity activity) { return activity != null && (activity.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0; }
    private static long lastFastClickTime;
    /** True (click allowed) when at least ms passed since the last allowed click; false for a repeat inside ms. */
    public static boolean isFastClick(int ms) {
        long now = android.os.SystemClock.elapsedRealtime();
        if (lastFastClickTime != 0 && now >= lastFastClickTime && now - lastFastClickTime < ms) return false;
        lastFastClickTime = now;
        return true;
    }
    /** The view's text, trimmed ("" for none). */
    public static String getTextValue(android.widget.TextView view) { return view == null || view.getText() == null ? "" : view.getText().toString().trim(); }
    /** The field's text, trimmed ("" for none). */
    public static String getEditTextString(android.widget.EditText editText) { return getTextValue(editText); }
    /** Whether the page is gone or going. */
    public static boolean isActivityFinishing(android.app.Activity activity) { return activity == null || activity.isFinishing() || activity.isDestroyed(); }
    private static long lastIntervalTime;
    /** True (and the time is kept) when at least ms passed since the last time this answered true. */
    public static boolean isIntervalPassed(long ms) {
        long now = android.os.SystemClock.elapsedRealtime();
        if (lastIntervalTime != 0 && now >= lastIntervalTime && now - lastIntervalTime < ms) return false;
        lastIntervalTime = now;
        return true;
    }
    /** A string resource of the app (same as getString). */
    public static String getResString(int resId) { return getString(resId); }
    /** The picker's gallery for the given mime type (SelectMimeType). */
    public static com.luck.picture.lib.basic.PictureSelectionModel openAlbum(android.app.Activity activity, int selectMimeType) {
        return com.luck.picture.lib.basic.PictureSelector.create(activity).openGallery(selectMimeType);
    }

    /** dp in pixels on this screen. */
    public static int dpToPx(float dp) {
        return Math.round(dp * AppGlobals.Companion.getContext().getResources().getDisplayMetrics().density);
    }

    /** The status bar's height, 0 when the system gives none. */
    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Lays the page out under a transparent status bar. */
    public static void initStatusBar(Activity activity) {
        android.view.Window window = activity.getWindow();
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** The text as a whole number; empty or not a number gives 0. */
    public static int parseInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A short notice to the user. */
    public static void showInfo(String msg) {
        ToastUtil.show(msg);
    }

    /** The text cut at each separator (taken literally); null for null text. */
    public static String[] splitString(String text, String separator) {
        return text == null ? null : text.split(java.util.regex.Pattern.quote(separator), -1);
    }

    /** The prefix of the signed-in user's own stored keys. */
    public static String getUserKeyPrefix() {
        return "u" + getUserId();
    }
    /** True when the page is gone (null, finishing or destroyed). */
    public static boolean isActivityDestroyed(Activity activity) { return activity == null || activity.isFinishing() || activity.isDestroyed(); }
    public static boolean isActivityAlive(Activity activity) { return !isActivityDestroyed(activity); }
    /** True when no phone call holds the audio (the ring and prompts stay quiet during a call). */
    public static boolean isPhoneIdle() { android.media.AudioManager am = (android.media.AudioManager) AppGlobals.Companion.getContext().getSystemService(android.content.Context.AUDIO_SERVICE); return am == null || am.getMode() == android.media.AudioManager.MODE_NORMAL; }
    /** A user id string as a number (0 when not a number). */
    public static long parseUserId(String userId) { return parseLong(userId); }
    /** Keeps the ringing call's notification info (UserState.notifyCallingInfo) until it is answered or withdrawn. */
    public static void cacheCallInfo(com.jaltavel.baselibrary.bean.ImMsgInfo msg) { UserState.INSTANCE.setNotifyCallingInfo(msg == null ? "" : new com.google.gson.Gson().toJson(msg)); }
    /** The kept call notification info, or null when none is kept. */
    public static com.jaltavel.baselibrary.bean.ImMsgInfo getPendingCallInfo() { String json = UserState.INSTANCE.getNotifyCallingInfo(); if (json == null || json.isEmpty()) return null; try { return new com.google.gson.Gson().fromJson(json, com.jaltavel.baselibrary.bean.ImMsgInfo.class); } catch (RuntimeException e) { return null; } }
    /** True when the page is gone or going (null, finishing or destroyed): nothing may be shown on it. */
    public static boolean isActivityInvalid(Activity activity) { return isActivityUnavailable(activity); }
    /** The picker's gallery for an avatar (one image). isVip is passed by every caller; the stand-in picker has no per-user options. */
    public static com.luck.picture.lib.basic.PictureSelectionModel openAlbumForIcon(android.app.Activity activity, int selectMimeType, boolean isVip) { return openAlbum(activity, selectMimeType); }
    /** The birth time (ms, 1 January) of someone who is age years old this year. */
    public static long toBirthYear(int age) { java.util.Calendar c = java.util.Calendar.getInstance(); c.set(c.get(java.util.Calendar.YEAR) - age, java.util.Calendar.JANUARY, 1, 0, 0, 0); c.set(java.util.Calendar.MILLISECOND, 0); return c.getTimeInMillis(); }
    /** The birth time (ms) of a "yyyy-MM-dd" (or "yyyy/MM/dd") date; 0 for an empty or unreadable date. */
    public static long toBornTime(String born) { if (isEmpty(born)) return 0; try { java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA); java.util.Date d = f.parse(born.replace("/", "-")); return d == null ? 0 : d.getTime(); } catch (java.text.ParseException e) { return 0; } }
    /** Keeps how far the user got through registration (1 = profile completed). */
    public static void setLoginStep(Activity activity, int step) { AppSettings.INSTANCE.setLoginStep(step); }
    /** Same as startActivity: opens a page of this app; finishCurrent closes the calling page. */
    public static void jumpToActivity(Activity activity, Class<?> page, boolean finishCurrent) { startActivity(activity, page, finishCurrent); }
    /** What an upload is kept under: the signed-in user's id. */
    public static long getUploadConfig() { return AppSettings2.INSTANCE.getMUserId(); }
    /** The text typed in an input, without surrounding blanks (same as getEditText). */
    public static String getInputText(android.widget.EditText editText) { return getEditText(editText); }
    /** Disables view for millis ms after a tap, so repeat taps are not taken. */
    public static void setDebounceClick(android.view.View view, int millis) { view.setEnabled(false); view.postDelayed(() -> view.setEnabled(true), millis); }

    private static long lastSendTime;

    /** True at most once per intervalMs (the first call passes). */
    public static synchronized boolean isSendIntervalOk(int intervalMs) { long now = android.os.SystemClock.elapsedRealtime(); if (lastSendTime != 0 && now >= lastSendTime && now - lastSendTime < intervalMs) return false; lastSendTime = now; return true; }

    /** The install channel kind: 0 = the default channel (no channel key stored), 1 = a named channel. */
    public static int getChannelType() { return UserState.INSTANCE.getChannelKey().isEmpty() ? 0 : 1; }

    /** This app's flag (setting "leliao.app.flag"); -1 when unset, which no profile's f1 carries. */
    public static int getAppFlag() { return Integer.getInteger("leliao.app.flag", -1); }
    /** Opens a page of this app with the params as its extras (a null value is left out). */
    public static void openPageWithParams(Activity activity, Class<?> page, java.util.Map<String, Object> params, boolean finishCurrent) {
        if (activity == null) return;
        android.content.Intent intent = new android.content.Intent(activity, page);
        putExtras(intent, params);
        activity.startActivity(intent);
        if (finishCurrent) activity.finish();
    }

    /**
     * Opens a page of this app by its class name (a bare name is taken from the ui.activity package), with the params
     * as extras; a page that isn't in this build opens nothing.
     */
    public static void openPageByName(Activity activity, java.util.Map<String, Object> params, String name) {
        if (activity == null || isEmpty(name)) return;
        String className = name.contains(".") ? name : "zyxd.ycm.live.ui.activity." + name;
        android.content.Intent intent = new android.content.Intent().setClassName(activity, className);
        putExtras(intent, params);
        try {
            activity.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            Logger.info("page not available: " + className);
        }
    }

    private static void putExtras(android.content.Intent intent, java.util.Map<String, Object> params) {
        if (params == null) return;
        for (java.util.Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Integer) intent.putExtra(entry.getKey(), (Integer) value);
            else if (value instanceof Long) intent.putExtra(entry.getKey(), (Long) value);
            else if (value instanceof Boolean) intent.putExtra(entry.getKey(), (Boolean) value);
            else if (value != null) intent.putExtra(entry.getKey(), value.toString());
        }
    }
    /** Starts the page named className (finish: close the calling page); a page not in this build opens nothing. */
    public static void jumpActivity(Activity activity, String className, boolean finish) {
        if (activity == null) return;
        try {
            activity.startActivity(new android.content.Intent().setClassName(activity, className));
        } catch (android.content.ActivityNotFoundException e) {
            Logger.log("页面不在此构建中：" + className);
            return;
        }
        if (finish) activity.finish();
    }

    public static void jumpActivity(Activity activity, Class<?> page, boolean finish) {
        jumpActivity(activity, page.getName(), finish);
    }
    /** My user id as text (the IM user id). */
    public static String getMyUserId() { return String.valueOf(getUserId()); }

    /** In-app banners show only while the app is in front and a user is logged in. */
    public static boolean canShowPush() { return AppConfig.isForeground && AppSettings2.INSTANCE.isLogin(); }

    /** Records an analytics event (EventTracker). */
    public static void trackEvent(android.content.Context context, String eventName) {
        EventTracker.trackEvent(context, eventName);
    }

    /**
     * Shows photoList[position] full screen over the current page (a tap closes it), with the
     * photo's like count when likeInfo has one; sex, userId and from are what the album passes along.
     */
    public static void showPhotoPreview(java.util.List<String> photoList, int position, int sex, long userId,
                                        java.util.List<com.jaltavel.baselibrary.bean.VideoImageLikeInfo> likeInfo, common.ItemClickAction from) {
        Activity activity = PageRegistry.getCurrentActivity();
        if (isActivityInvalid(activity) || photoList == null || position < 0 || position >= photoList.size()) return;
        android.app.Dialog dialog = new android.app.Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        android.widget.FrameLayout root = new android.widget.FrameLayout(activity);
        android.widget.ImageView image = new android.widget.ImageView(activity);
        root.addView(image, new android.widget.FrameLayout.LayoutParams(-1, -1));
        if (likeInfo != null && position < likeInfo.size() && likeInfo.get(position) != null) {
            android.widget.TextView likes = new android.widget.TextView(activity);
            likes.setText(String.valueOf(likeInfo.get(position).getLike()));
            root.addView(likes, new android.widget.FrameLayout.LayoutParams(-2, -2, android.view.Gravity.BOTTOM | android.view.Gravity.END));
        }
        root.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(root);
        ImageLoader.loadImage(image, photoList.get(position));
        dialog.show();
    }

    /** Plays the SVGA animation at url in view; nothing for a null view or an empty url. */
    public static void loadSvga(com.opensource.svgaplayer.SVGAImageView view, String url) {
        if (view == null || url == null || url.isEmpty()) return;
        view.setTag(url);
        view.startAnimation();
    }

    /** The field's text, trimmed ("" for none). */
    public static String getText(android.widget.EditText editText) { return getTextValue(editText); }

    /** Drops the picture the view shows (and any load still running into it). */
    public static void clearImage(Activity activity, android.widget.ImageView view) {
        if (isActivityInvalid(activity) || view == null) return;
        com.bumptech.glide.Glide.with(activity).clear(view);
        view.setImageDrawable(null);
    }

    /** How pictures are shown: 0 normal, else blurred (stored setting "imageMode"). */
    public static int getImageMode() { return SpStore.INSTANCE.getInt("imageMode", 0); }

    /** The image picker for this page (read the pick in onActivityResult with j5.AlbumResult). */
    public static AlbumSelector pictureSelector(Activity activity) {
        return AlbumSelectorKt.createAlbumSelector(activity, k5.AlbumConfig.imageType(), false);
    }

    /** Takes a view laid over the page (addContentView) off it, then runs callback. */
    public static void dismissDialog(Activity activity, android.view.View view, com.jaltavel.baselibrary.callback.Callback callback) {
        if (view != null && view.getParent() instanceof android.view.ViewGroup) ((android.view.ViewGroup) view.getParent()).removeView(view);
        if (callback != null) callback.callback();
    }
}
