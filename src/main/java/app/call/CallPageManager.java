/*
 * Remembers at most one Activity through a WeakReference, so the cache alone does not keep it
 * alive. cacheActivity, also reached through prepare, stores a live activity only when it is not
 * an excluded page and AppConfig.cachePageEnabled is true. A destroyed activity or a disabled flag
 * clears the previous entry, while an excluded page leaves it as it was. replaceCachedActivity
 * stores any live activity without those checks.
 */
package app.call;

import android.app.Activity;

import java.lang.ref.WeakReference;

import app.common.AppConfig;
import app.common.CommonUtils;
import app.common.Logger;

abstract public class CallPageManager {
    private static WeakReference cachedActivity;

    public static void cacheActivity(Activity activity) {
        if (CommonUtils.isActivityDestroyed(activity)) {
            clearCachedActivity();
            Logger.d("CallPageManager_缓存,页面已销毁");
            return;
        }
        String name = activity.getClass().getSimpleName();
        Logger.d("CallPageManager_缓存："+name);
        // Matched by simple class name, so a class with one of these names in any package is
        // skipped.
        if (name.equals("ActivityCall") || name.equals("AnswerActivity") || name.equals("HomePage")) {
            Logger.d("CallPageManager_缓存,页面过滤");
            return;
        }
        if (AppConfig.cachePageEnabled) {
            clearCachedActivity();
            Logger.d("CallPageManager_缓存 页面");
            cachedActivity = new WeakReference(activity);
        }else {
            clearCachedActivity();
        }
    }

    public static void replaceCachedActivity(Activity activity) {
        if (CommonUtils.isActivityDestroyed(activity)) {
            return;
        }
        clearCachedActivity();
        cachedActivity = new WeakReference(activity);
    }

    public static void clearCachedActivity() {
        if (cachedActivity != null) {
            cachedActivity.clear();
            cachedActivity = null;
        }

    }

    /** Before the call page opens: the page the call starts from is cached (same rules as cacheActivity). */
    public static void prepare(Activity activity) {
        cacheActivity(activity);
    }
}
