package app.common

import java.text.SimpleDateFormat
import java.util.Date

/**
 * Small app helpers.
 */
object AppUtils {
    @JvmStatic
    fun formatTime(millis: Long, format: SimpleDateFormat): String = format.format(Date(millis))

    /** The time in the given SimpleDateFormat pattern, e.g. "yyyy-MM-dd". */
    @JvmStatic
    fun formatTime(millis: Long, pattern: String): String = formatTime(millis, SimpleDateFormat(pattern))

    /** The number in the string, or 0 when it is null or not a number. */
    @JvmStatic
    fun toLong(value: String?): Long = value?.trim()?.toLongOrNull() ?: 0L

    @JvmStatic
    fun parseUserId(userId: String?): Long = CommonUtils.parseUserId(userId)

    @JvmStatic
    fun isMainThread(): Boolean = android.os.Looper.myLooper() == android.os.Looper.getMainLooper()

    /** The signed-in user's sex (1 man, 0 woman). */
    @JvmStatic
    fun getGender(): Int = AppSettings2.mSex

    /** The signed-in user's id. */
    @JvmStatic
    fun getCurrentUserId(): Long = CommonUtils.getUserId()

    /** Disables view for ms, so a quick second tap does nothing. */
    @JvmStatic
    fun preventDoubleClick(view: android.view.View, ms: Long) {
        view.isEnabled = false
        view.postDelayed({ view.isEnabled = true }, ms)
    }
}
