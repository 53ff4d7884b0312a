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
     * A tapped friend reminder: opens the one-to-one chat with that user (avatar handed along), titled with the name
     * the newest reminder for that user gave (the "notify_tips_new" conversation holds the reminders), else with the
     * nickname of the conversation with that user.
     */
    fun updateRemindUser(userId: Long, icon: String?) = open(userId, icon, remindName(userId.toString()))

    /** Opens the one-to-one chat with that user (an in-app push banner tapped). */
    fun openChat(userId: Long, icon: String?) = open(userId, icon, null)

    private fun open(userId: Long, icon: String?, name: String?) {
        val ctx: android.content.Context = app.common.PageRegistry.getCurrentActivity() ?: AppGlobals.context
        val chatInfo = zyxd.ycm.live.imlib.base.ChatInfo()
        chatInfo.id = userId.toString()
        chatInfo.type = 1
        chatInfo.chatName = name ?: com.tencent.imsdk.conversation.ConversationManager.getInstance().conversationList
            .firstOrNull { it.c2cUserID == chatInfo.id }?.c2cNickname
        val intent = android.content.Intent(ctx, zyxd.fish.chat.ui.SingleChatActivity::class.java)
        intent.putExtra("chat_info", chatInfo)
        intent.putExtra("avatar", icon)
        if (ctx !is android.app.Activity) intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        ctx.startActivity(intent)
    }

    /** The "username" of the newest reminder (JSON, as RemindFriendsManager reads it) whose "userId" is userId. */
    private fun remindName(userId: String): String? =
        com.tencent.imsdk.conversation.ConversationManager.getInstance().conversationList
            .firstOrNull { it.c2cUserID == "notify_tips_new" }?.messages.orEmpty().asReversed()
            .mapNotNull { (it.messageBaseElements?.firstOrNull() as? com.tencent.imsdk.message.CustomElement)?.data }
            .mapNotNull { runCatching { org.json.JSONObject(String(it)) }.getOrNull() }
            .firstOrNull { it.optString("userId") == userId }?.optString("username")?.takeIf { it.isNotEmpty() }
}
