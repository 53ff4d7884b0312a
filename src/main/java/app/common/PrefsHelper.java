package app.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Plain string values kept on the device (the "PrefsHelper" preferences file).
 */
public class PrefsHelper {
    private static final PrefsHelper INSTANCE = new PrefsHelper();

    public static PrefsHelper getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppGlobals.Companion.getContext().getSharedPreferences("PrefsHelper", Context.MODE_PRIVATE);
    }

    /** The stored value, or "" when there is none. */
    public String getString(String key) {
        return prefs().getString(key, "");
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
