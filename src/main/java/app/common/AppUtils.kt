package app.common

import java.text.SimpleDateFormat
import java.util.Date

/**
 * Small app helpers.
 */
object AppUtils {
    @JvmStatic
    fun formatTime(millis: Long, format: SimpleDateFormat): String = format.format(Date(millis))
}
