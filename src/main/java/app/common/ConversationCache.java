/*
 * Stores string values in a private SharedPreferences file through a lazily created singleton.
 * Each getInstance call creates the instance if needed and then tries to open the preferences file
 * and one shared editor, using the application context held by AppGlobals. saveAsync queues each
 * put onto one background thread, which writes through that editor. Writes are dropped while no
 * context has been available, because the editor stays null until initPrefs succeeds.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ConversationCache {

    private static ConversationCache instance;

    public static ConversationCache getInstance() {
        if (null == instance) {
            synchronized (ConversationCache.class) {
                if (null == instance) {
                    instance = new ConversationCache();
                }
            }
        }
        //存储对象
        initPrefs();
        return instance;
    }

    private ConversationCache() {
    }

    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;//编辑
    private static final ExecutorService WRITER = Executors.newSingleThreadExecutor();

    private static void initPrefs() {
        Context context = AppGlobals.Companion.getContextDelegate();
        // Returning here leaves prefs and editor null, so the next getInstance call tries the
        // setup again.
        if(null == context) return;
        if (prefs == null) {
            prefs = context.getSharedPreferences("CachePreConversation", Context.MODE_PRIVATE);
        }
        if (editor == null) {
            editor = prefs.edit();
            editor.apply();
        }
    }

    private static void putString(String KEY, String value) {
        //存
        if (editor == null) return;
        // With no editor (no context was found during setup) the value is silently dropped; apply
        // updates memory at once and writes to disk later, so the writer thread does not block on
        // disk.
        editor.putString(KEY, value);
        editor.apply();
    }

    public void saveAsync(final String KEY, final String value) {
        if (TextUtils.isEmpty(KEY)) return;
        // The write happens off the calling thread, in call order. An empty key is ignored.
        WRITER.execute(()->{{
            putString(KEY,value);
        }});
    }
}
