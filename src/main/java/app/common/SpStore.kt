package app.common

import android.content.Context

/**
 * Key-value settings kept in the app's "SpStore" preferences file.
 */
object SpStore {
    private val prefs get() = AppGlobals.context.getSharedPreferences("SpStore", Context.MODE_PRIVATE)

    @JvmStatic
    fun getLong(key: String): Long = prefs.getLong(key, 0L)

    @JvmStatic
    fun getInt(key: String, default: Int): Int = prefs.getInt(key, default)

    @JvmStatic
    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()
    /** Stores value under key with its own type: Long, Int, Boolean, Float, else its text. */
    fun putValue(key: String, value: Any?) {
        val editor = prefs.edit()
        when (value) {
            is Long -> editor.putLong(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value?.toString())
        }
        editor.apply()
    }

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    /** The text stored under key, "" when none. */
    @JvmStatic
    fun getString(key: String): String = prefs.getString(key, "") ?: ""

    /** The stored text, or def when nothing is stored under key. */
    @JvmStatic
    fun getString(key: String, def: String): String = prefs.getString(key, def) ?: def
    /** Stores value: Long/Int/Boolean/Float/String as such, any other object as its JSON. */
    @JvmStatic
    fun put(key: String, value: Any?) {
        if (value == null || value is Number || value is Boolean || value is String) putValue(key, value)
        else putString(key, com.google.gson.Gson().toJson(value))
    }

    /** The object stored with put under key, null when none. */
    fun <T> getObject(key: String, type: Class<T>): T? {
        val json = getString(key)
        return if (json.isEmpty()) null else com.google.gson.Gson().fromJson(json, type)
    }

    fun getBoolean(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)
}
