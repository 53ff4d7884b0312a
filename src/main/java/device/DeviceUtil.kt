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

    /** This object, for Java callers that write `DeviceUtil.instance`. */
    @JvmField val instance = this

    /**
     * A tapped friend reminder: opens the one-to-one chat with that user (avatar handed along), titled with the
     * nickname of the conversation with that user.
     */
    fun updateRemindUser(userId: Long, icon: String?) {
        val ctx: android.content.Context = app.common.PageRegistry.getCurrentActivity() ?: AppGlobals.context
        val chatInfo = zyxd.ycm.live.imlib.base.ChatInfo()
        chatInfo.id = userId.toString()
        chatInfo.type = 1
        chatInfo.chatName = com.tencent.imsdk.conversation.ConversationManager.getInstance().conversationList
            .firstOrNull { it.c2cUserID == chatInfo.id }?.c2cNickname
        val intent = android.content.Intent(ctx, zyxd.fish.chat.ui.SingleChatActivity::class.java)
        intent.putExtra("chat_info", chatInfo)
        intent.putExtra("avatar", icon)
        if (ctx !is android.app.Activity) intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        ctx.startActivity(intent)
    }

    /** Opens the one-to-one chat with that user (an in-app push banner tapped). */
    fun openChat(userId: Long, icon: String?) = updateRemindUser(userId, icon)
}
