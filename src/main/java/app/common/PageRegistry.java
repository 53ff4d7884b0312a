/*
 * Tracks the app's current pages and keeps a keyed set of activities that can be finished
 * together. Setters replace weak references to the current activity, the application and a valid
 * activity, and the getters return activities only while they are alive and not finishing. backTo
 * polls on the main thread for a current activity and passes it to a callback. registerActivity
 * holds activities until recycleAll finishes them or they are destroyed, and getContext falls back
 * from the current activity to the application.
 */
package app.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.jaltavel.baselibrary.callback.CallbackActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Description:页面相关的管理总线
 */
public abstract class PageRegistry {

    /**
     * Bound to the main looper, so the retries posted by tryBack run on the UI thread whichever
     * thread called backTo.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Weak, so this static field does not keep a destroyed activity in memory.
     */
    private static WeakReference currentActivity;/*用于指定当前的Activity*/
    private static WeakReference application;/*App*/
    private static WeakReference appCompatActivity;/*用于指定当前的Activity*/
    /**
     * The one retry runnable currently posted; it is reused across retries so that
     * cancelPendingRetry can remove it.
     */
    private static Runnable pendingRetry;
    /**
     * Counts tryBack attempts since the last backTo; polling stops after 30.
     */
    private static int retryCount;

    public static void setCurrentActivity(AppCompatActivity activity) {
        ActivityHelper.onActivityChanged();

        if (currentActivity != null) {
            currentActivity.clear();
            currentActivity = null;
        }
        currentActivity = new WeakReference(activity);
    }

    public static void setApplication(Application app) {
        if (application != null) {
            application.clear();
            application = null;
        }
        application = new WeakReference(app);
    }

    public static void setAppCompatActivity(AppCompatActivity activity) {
        if (appCompatActivity != null) {
            appCompatActivity.clear();
            appCompatActivity = null;
        }
        appCompatActivity = new WeakReference(activity);
    }

    private static WeakReference validActivity;//用于指定当前的Activity

    public static void setValidActivity(Activity activity) {
        // An excluded activity leaves the previous valid activity in place.
        if (CommonUtils.isExcludedActivity(activity)) return;
        if (validActivity != null) {
            validActivity.clear();
            validActivity = null;
        }
        validActivity = new WeakReference(activity);
    }

    public static FragmentActivity getCurrentActivity() {
        if (currentActivity != null) {
            Object obj = currentActivity.get();
            if (obj != null) {
                // The cast holds because setCurrentActivity only accepts AppCompatActivity.
                AppCompatActivity activity = (AppCompatActivity) obj;
                if (!activity.isFinishing()) return activity;
            }
        }
        return null;
    }

    /**
     * Falls back to the current activity's application when none was set or the stored one was
     * collected.
     */
    public static Application getApplication() {
        if (application != null) {
            Object obj = application.get();
            if (obj != null) return (Application) obj;
        }
        Activity activity = getCurrentActivity();
        if (activity != null) return activity.getApplication();
        return null;
    }

    public static AppCompatActivity getAppCompatActivity() {
        if (appCompatActivity != null) {
            Object obj = appCompatActivity.get();
            if (obj != null) {
                AppCompatActivity activity = (AppCompatActivity) obj;
                if (!activity.isFinishing()) return activity;
            }
        }
        return null;
    }

    public static void backTo(CallbackActivity callback) {
        // Resetting the counter and removing any queued retry means a new backTo abandons an
        // earlier one that is still waiting.
        retryCount = 0; // 初始化计数器
        cancelPendingRetry();
        tryBack(callback);
    }

    private static void tryBack(CallbackActivity callback) {
        // Allows at most 30 attempts, 100 ms apart, so waiting lasts about three seconds; after
        // that the callback never runs.
        if (++retryCount > 30) return; // 增加计数器
        FragmentActivity activity = getCurrentActivity();
        if (activity == null) {
            // The runnable is created once per backTo and reposted each time, keeping one identity
            // that removeCallbacks can match.
            if (pendingRetry == null) {
                pendingRetry = () -> retry(callback);
            }
            mainHandler.postDelayed(pendingRetry, 100);
        } else {
            if (callback != null) callback.back(activity);
            // Clears the runnable from earlier attempts so that no stale retry fires after
            // success.
            cancelPendingRetry();
        }
    }

    private static void retry(CallbackActivity callback) {
        tryBack(callback);
    }

    private static void cancelPendingRetry() {
        if (pendingRetry != null) {
            mainHandler.removeCallbacks(pendingRetry);
            pendingRetry = null;
        }
    }

    /**
     * 结束并清除所有已注册的页面
     */
    public static void recycleAll() {
        Logger.log("当前缓存的注册页面：回收：");
        if (registeredActivities == null || registeredActivities.size() == 0) {
            Logger.log("当前缓存的注册页面：回收 null：");
            return;
        }
        // Finishes every registered activity that is not already finishing; a failing finish is
        // logged and the loop continues.
        for (Object key : registeredActivities.keySet()) {
            Activity activity = (Activity) registeredActivities.get(key);
            Logger.log("当前缓存的注册页面：回收 key：" + key);
            if (activity != null && !activity.isFinishing()) {
                try {
                    Logger.log("当前缓存的注册页面：回收 执行：" + key);
                    activity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The map is dropped, and registerActivity creates a new one on its next call.
        registeredActivities.clear();
        registeredActivities = null;
    }


    /**
     * Holds strong references until recycleAll or until the activity is destroyed. Registering an existing key replaces the earlier
     * activity.
     */
    public static HashMap registeredActivities;


    public static void registerActivity(Activity activity, String key) {
        if (registeredActivities == null) {
            registeredActivities = new HashMap();
        }
        registeredActivities.put(key, activity);
        Logger.log("当前缓存的注册页面：" + registeredActivities.size());
        // Each registration adds its own lifecycle listener, so registering the same activity
        // twice leaves two listeners until it is destroyed.
        removeOnDestroy(activity, key);
    }

    private static void removeOnDestroy(final Activity activity, final String key) {
        final Application app = activity.getApplication();
        if (app == null) return;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) {}
            @Override public void onActivityStarted(Activity a) {}
            @Override public void onActivityResumed(Activity a) {}
            @Override public void onActivityPaused(Activity a) {}
            @Override public void onActivityStopped(Activity a) {}
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            @Override public void onActivityDestroyed(Activity a) {
                if (a != activity) return;
                // Removes the entry only if the key still maps to this activity, so a later
                // registration under the same key is kept.
                if (registeredActivities != null && registeredActivities.get(key) == activity) {
                    registeredActivities.remove(key);
                }
                // The listener unregisters itself after handling this activity's destroy event.
                app.unregisterActivityLifecycleCallbacks(this);
            }
        });
    }

    /** Runs callback with the current page at once; nothing runs when there is none. */
    public static void withCurrentActivity(CallbackActivity callback) {
        FragmentActivity activity = getCurrentActivity();
        if (activity != null) {
            callback.back(activity);
        }
    }

    /** The main-thread handler under the name the managers use. */
    public static final Handler handler = mainHandler;

    /** The current page, else the application: a context for resources and views. */
    public static android.content.Context getContext() {
        Activity activity = getCurrentActivity();
        return activity != null ? activity : getApplication();
    }
}
