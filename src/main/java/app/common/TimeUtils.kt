/*
 * Formats timestamps and durations for display and answers day-based questions about timestamps,
 * using the device clock and the default calendar. Most functions read System.currentTimeMillis or
 * a fresh Calendar on each call, so their results shift with the current moment. isToday builds on
 * getTodayStartMillis, formatMinutesSeconds builds on normalizeToSeconds, and
 * isTwoDaysSinceFirstLogin compares against a first-login time read from SpStore.
 */
package app.common

import com.blankj.utilcode.util.TimeUtils as t_2
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

object TimeUtils {

    /**
     * 时间戳转 HH:mm:ss
     *
     * @param timeStamp long
     * @return String
     */
    @JvmStatic
    fun formatTime(timeStamp: Long): String {
        val sdf = t_2.getSafeDateFormat("HH:mm:ss")
        return t_2.date2String(Date(timeStamp), sdf)
    }

    /**
     * 获取今天凌晨 0 点的毫秒时间戳
     */
    private fun getTodayStartMillis(): Long {
        val calendar: Calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis
    }

    /**
     * 是否已经过去 days 天(默认 24 小时)
     *
     * @param millis 时间戳
     * @return true 已经过去
     */
    @JvmStatic
    fun isDaysPassed(millis: Long, days: Int = 1): Boolean {
        val now = System.currentTimeMillis()
        // The Long factor keeps days times 86 400 000 from overflowing Int. With days 1, the
        // result is true only when now is strictly more than 86 400 000 ms after millis.
        val day = days * (24L * 60 * 60 * 1000)
        return now > millis + day
    }

    fun formatDuration(durationSeconds: Long): String {
        if (durationSeconds < 0) return ""

        val hours = durationSeconds / 3600
        val minutes = (durationSeconds % 3600) / 60
        val seconds = durationSeconds % 60

        // Example: 3725 s gives 1 h, 2 min and 5 s, so "01:02:05"; 125 s gives "02:05".
        return if (hours > 0) {
            // 有小时
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            // 无小时只显示到分钟
            String.format("%02d:%02d", minutes, seconds)
        }
    }


    /**
     * 获取距离指定时间戳的天数
     * @param millis 指定的时间戳
     * @return 天数（如果时间已过则为已过去的天数）
     */
    fun daysUntil(millis: Long): String {
        val diffInMillis = millis - System.currentTimeMillis()
        // toDays truncates toward zero, so any gap under a full day in either direction gives "0".
        // A past time 36 h ago gives -1, which is returned as "1", the same form as a future day.
        val days = TimeUnit.MILLISECONDS.toDays(diffInMillis)

        return when {
            days > 0 -> "${days}"  // 未来时间
            days == 0L -> "0"    // 今天
            else -> "${-days}"   // 过去时间（取绝对值）
        }
    }

    /**
     * 时间戳转 分:秒
     *
     * @param time long
     * @return String
     */
    fun formatMinutesSeconds(time: Long): String {
        val tempTime = normalizeToSeconds(time)
        val minutes = tempTime / 60
        // Only single digits are padded, so minutes above 99 print in full; for example, 6000 s
        // gives "100:00".
        val minutesStr = if (minutes.toString().length == 1) "0$minutes" else minutes.toString()
        val seconds = tempTime % 60
        val secondsStr = if (seconds.toString().length == 1) "0$seconds" else seconds.toString()

        return "$minutesStr:$secondsStr"
    }

    /**
     * 如果时间戳是毫秒，则转换为秒
     * @param time 输入的时间戳（秒或毫秒）
     * @return 统一后的秒级时间戳
     */
    fun normalizeToSeconds(time: Long): Long {
        // 获取当前时间戳的长度，区分秒和毫秒
        val currentCalendar = Calendar.getInstance()
        val currentTimeStamp = currentCalendar.timeInMillis

        // The input counts as milliseconds only when it has the same number of digits as the
        // current millisecond time. In that case it is divided by 1000, so 1700000000000 becomes
        // 1700000000; any other length is returned unchanged as seconds.
        if (currentTimeStamp.toString().isNotEmpty() &&
            currentTimeStamp.toString().length == time.toString().length
        ) {
            // 如果输入的时间长度和当前时间戳相同，视为毫秒
            return time / 1000
        }

        return time
    }

    /**
     * 判断给定时间是否是今天
     * @param timestamp 时间戳(毫秒)
     */
    fun isToday(timestamp: Long): Boolean {
        val startOfDay = getTodayStartMillis()
        // The window runs from today's midnight up to, but not including, that midnight plus a
        // fixed 86 400 000 ms; the value fits in Int and is widened when added to the Long.
        val oneDayMillis = 24 * 60 * 60 * 1000

        return timestamp >= startOfDay &&
                timestamp < startOfDay + oneDayMillis
    }

    /**
     * 判断首次登录时间到当前时间是否超过两天
     */
    fun isTwoDaysSinceFirstLogin(): Boolean {
        val firstLoginTime: Long = SpStore.getLong("key_first_login_time")
        // The Int product 172 800 000 is widened when added to the stored Long, and the check is
        // true only when strictly more than that has passed.
        if (System.currentTimeMillis() > (firstLoginTime + 2 * 24 * 60 * 60 * 1000)) {
            return true
        }
        return false
    }
}
