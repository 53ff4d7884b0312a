/*
 * Wraps a single NotificationCompat.Builder. Each setter forwards one value and returns this, so
 * calls can be chained, and build() turns the values set so far into a Notification. setChannel
 * can replace the channel given to the constructor.
 */
package notify;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

/**
 * Builds the app's notifications (over NotificationCompat.Builder): channel, title, text, tap
 * intent, icon, sound, priority, category and badge.
 */
public class NotificationBuilder {
    private final NotificationCompat.Builder builder;

    public NotificationBuilder(Context context, String channelId) {
        // On Android 8.0 and later, a notification without a valid channel id is not shown.
        builder = new NotificationCompat.Builder(context, channelId);
    }

    public NotificationBuilder setChannel(String channelId) {
        builder.setChannelId(channelId);
        return this;
    }

    /**
     * Like priority, sound is ignored on Android 8.0 and later, where the channel's own settings
     * apply.
     */
    public NotificationBuilder setSound(Uri sound) {
        builder.setSound(sound);
        return this;
    }

    public NotificationBuilder setTitle(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    public NotificationBuilder setText(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    public NotificationBuilder setIntent(PendingIntent intent) {
        builder.setContentIntent(intent);
        return this;
    }

    public NotificationBuilder setIcon(int icon) {
        builder.setSmallIcon(icon);
        return this;
    }

    /**
     * Takes the NotificationCompat.PRIORITY_* values, from -2 (min) to 2 (max).
     */
    public NotificationBuilder setPriority(int priority) {
        builder.setPriority(priority);
        return this;
    }

    /**
     * With true, tapping the notification also removes it.
     */
    public NotificationBuilder setAutoCancel(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
        return this;
    }

    public NotificationBuilder setCategory(String category) {
        builder.setCategory(category);
        return this;
    }

    /**
     * Takes one of the NotificationCompat.BADGE_ICON_* values; launchers may ignore it.
     */
    public NotificationBuilder setBadgeType(int badgeType) {
        builder.setBadgeIconType(badgeType);
        return this;
    }

    public Notification build() {
        return builder.build();
    }
}
