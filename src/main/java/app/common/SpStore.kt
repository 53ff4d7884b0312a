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
}
