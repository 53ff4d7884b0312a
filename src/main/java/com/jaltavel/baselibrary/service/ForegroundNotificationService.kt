/*
 * A started service that puts itself in the foreground with a low-importance, ongoing
 * notification; tapping it opens the class given to start. The companion holds state for the whole
 * process. start stores serviceClass before sending the intent, so showNotification can build the
 * tap intent from it. isRunning becomes true only inside onStartCommand, which then creates the
 * channel, posts the notification and calls startForeground. onDestroy clears the flag and removes
 * the notification. Because the flag is set late, two start calls made before the first
 * onStartCommand both send an intent, but the second onStartCommand does nothing.
 */
package com.jaltavel.baselibrary.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder

import com.jaltavel.baselibrary.R

import androidx.core.app.NotificationCompat

/**
 *   描述 通用前台保活服务
 */
class ForegroundNotificationService : Service() {

    /**
     * Kept so onDestroy can cancel the same notification that showNotification posted.
     */
    private var notificationManager: NotificationManager? = null

    companion object {
        private const val FOREGROUND_NOTIFICATION_ID = 0xc001
        private const val FOREGROUND_CHANNEL_ID = "foreground_channel_id"

        /**
         * Only the service writes this flag; callers read it to decide whether start or stop
         * should do anything.
         */
        var isRunning = false
            private set

        private var serviceClass:Class<*>? = null

        fun setServiceClass(serviceClass:Class<*>?){
           this.serviceClass = serviceClass
        }

        /**
         * While the service runs, this call is ignored, so the stored serviceClass is not
         * replaced.
         */
        fun start(context: Context,serviceClass:Class<*>) {
            if (!isRunning) {
                setServiceClass(serviceClass)
                val intent = Intent(context, ForegroundNotificationService::class.java)
                intent.action = "com.jaltavel.baselibrary.service.FOREGROUND_NOTIFICATION_SERVICE"
                context.startService(intent)

            }
        }

        /**
         * Only sends the stop request while the flag says the service is running.
         */
        fun stop(context: Context) {
            if (isRunning) {
                val intent = Intent(context, ForegroundNotificationService::class.java)
                intent.action = "com.jaltavel.baselibrary.service.FOREGROUND_NOTIFICATION_SERVICE"
                context.stopService(intent)
            }
        }
    }

    override fun onBind(intent: Intent): IBinder? = null

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the flag lets a later start launch the service again.
        isRunning = false
        // Passing true also removes the foreground notification; the cancel below removes it by id
        // as well.
        stopForeground(true)
        notificationManager?.cancel(FOREGROUND_NOTIFICATION_ID)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // Repeated start commands while running leave the notification untouched.
        if (!isRunning) {
            isRunning = true

            // Any exception while showing the notification is swallowed, and isRunning stays true
            // even if startForeground was never reached.
            try {
                notificationManager = getSystemService(NOTIFICATION_SERVICE) as? NotificationManager
                showNotification()
            } catch (ignored: Exception) { }
        }
        // START_NOT_STICKY means the system does not recreate the service after killing its
        // process.
        return START_NOT_STICKY
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from API 26, so older devices skip this step and use
        // the builder's priority.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(NotificationManager::class.java)!!

            // The channel is created once. After that Android keeps the user's settings for it, so
            // changing the importance or name here does not affect an existing channel.
            if (manager.getNotificationChannel(FOREGROUND_CHANNEL_ID) == null) {
                val channel = NotificationChannel(
                    FOREGROUND_CHANNEL_ID,
                    "前台服务通知",
                    NotificationManager.IMPORTANCE_LOW
                ).apply {
                    description = "房间语音前台服务通知"
                    setShowBadge(false)
                    enableVibration(false)
                    enableLights(false)
                }
                manager.createNotificationChannel(channel)
            }
        }
    }

    private fun showNotification() {
        createNotificationChannel()

        // The tap target is whatever class was passed to start, and PendingIntent.getActivity
        // launches it as an activity.
        val appJumpIntent = Intent(this, serviceClass)

        val requestCode = 16
        // With CLEAR_TOP and SINGLE_TOP, an existing instance in the task gets the intent and the
        // activities above it are closed, instead of a new copy being created.
        appJumpIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)

        val pendingIntent = PendingIntent.getActivity(
            this,
            requestCode,
            appJumpIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notification = NotificationCompat.Builder(this, FOREGROUND_CHANNEL_ID)
            .setContentTitle("家族语音房聊天中")
            .setContentText("点击返回房间")
            .setSmallIcon(R.mipmap.leliao_app_ic_family_icon) // 小图标换成你自己的
            .setContentIntent(pendingIntent)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()

        // Uses the same id that onDestroy cancels.
        startForeground(FOREGROUND_NOTIFICATION_ID, notification)
    }
}
