/*
 * Persists and reads string values in a private SharedPreferences file through a lazily created
 * singleton. Each getInstance call creates the instance if needed and tries to open the file and
 * one shared editor from the context held by AppGlobals. saveAsync queues writes onto a single
 * background thread, while getString reads directly on the caller's thread. Until a context is
 * available, getString returns null and saves are dropped.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HomeCache {

    private static HomeCache instance;

    public static HomeCache getInstance() {
        if (null == instance) {
            synchronized (HomeCache.class) {
                if (null == instance) {
                    instance = new HomeCache();
                }
            }
        }
        //存储对象
        initPrefs();
        return instance;
    }

    private HomeCache() {
    }

    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;//编辑
    private static final ExecutorService WRITER = Executors.newSingleThreadExecutor();

    private static void initPrefs() {
        Context context = AppGlobals.Companion.getContextDelegate();
        // Returning early keeps prefs and editor null, so the next getInstance call tries the
        // setup again.
        if(null == context) return;
        if (prefs == null) {
            prefs = context.getSharedPreferences("CacheHomeManager", Context.MODE_PRIVATE);
        }
        if (editor == null) {
            editor = prefs.edit();
            editor.apply();
        }
    }

    private static void putString(String KEY, String value) {
        //存
        if (editor == null) return;
        editor.putString(KEY, value);
        editor.apply();
    }

    /**
     * Returns null for an empty key, for a missing key, when prefs is not yet open, or when the
     * read throws, for example a ClassCastException if the key holds a non-string value.
     */
    public String getString(String KEY){
        if (TextUtils.isEmpty(KEY)) return null;
        try {
            if (null!=prefs){
                return prefs.getString(KEY,null);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

    public void saveAsync(final String KEY, final String value) {
        if (TextUtils.isEmpty(KEY)) return;
        // The write runs on a background thread, in call order, so an immediate getString may
        // still return the old value.
        WRITER.execute(()->{{
            putString(KEY,value);
        }});
    }
}
