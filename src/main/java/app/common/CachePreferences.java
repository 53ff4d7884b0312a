/*
 * Stores string values in a private SharedPreferences file reached through one process-wide
 * instance. getInstance creates the singleton and, on every call, retries initPreferences, which
 * stays a no-op while AppGlobals has no context. Reads go straight to the preferences, while
 * writes go through one static editor on a background executor. Because the write is queued, a
 * getValue right after saveAsync may not yet see the new value.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CachePreferences {
    private static CachePreferences instance;
    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;
    private static final ExecutorService saveExecutor = Executors.newSingleThreadExecutor();

    private static void initPreferences() {
        Context context = AppGlobals.instance.getContext();
        // Without a context both fields stay null, so getValue returns null and queued saves are
        // dropped until a later getInstance call succeeds.
        if (context == null) return;
        if (preferences == null) {
            preferences = context.getSharedPreferences("CachePreRelation", Context.MODE_PRIVATE);
        }
        if (editor == null) {
            editor = preferences.edit();
            editor.apply();
        }
    }

    private static void putValue(String key, String value) {
        // A null editor, meaning initialisation never succeeded, silently drops the write.
        if (editor != null) {
            editor.putString(key, value);
            editor.apply();
        }
    }

    private CachePreferences() {

    }

    public static CachePreferences getInstance() {
        if (null == instance) {
            synchronized (CachePreferences.class) {
                if (null == instance) {
                    instance = new CachePreferences();
                }
            }
        }
        initPreferences();
        return instance;
    }

    public String getValue(String key) {
        // An empty or null key, a missing entry or an uninitialised store all yield null.
        if (TextUtils.isEmpty(key)) return null;
        try {
            if (preferences != null) {
                return preferences.getString(key, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Saves run one at a time on a single worker thread, in the order they were called. A null
     * jsonStr removes the key.
     */
    public void saveAsync(String key, String jsonStr) {
        if (TextUtils.isEmpty(key)) return;
        //===开启线程去操作
        saveExecutor.execute(() -> putValue(key, jsonStr));
    }
}
