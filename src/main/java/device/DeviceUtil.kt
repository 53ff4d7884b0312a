package device

import androidx.core.app.NotificationManagerCompat
import app.common.AppGlobals

import com.tencent.imsdk.v2.V2TIMMessage
import org.greenrobot.eventbus.EventBus

/** Hands IM messages that arrive while a call page is open to that page (over the event bus). */
object DeviceUtil {
    @JvmStatic
    fun onCallPageMessage(msg: V2TIMMessage) {
        EventBus.getDefault().post(msg)
    }

    /** Whether this device lets the app post notifications (reported with the heartbeat). */
    @JvmStatic
    fun isEnabled(): Boolean = NotificationManagerCompat.from(AppGlobals.context).areNotificationsEnabled()
}
