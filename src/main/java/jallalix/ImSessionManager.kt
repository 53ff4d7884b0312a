package jallalix

import android.content.Context
import com.tencent.imsdk.conversation.IMAgent
import com.tencent.imsdk.conversation.IntimacyTaskManager

/** Per-session IM state (friend info, system conversation, intimacy): dropped when a new session starts. */
object ImSessionManager {
    fun reset(context: Context) {
        IMAgent.recycle()
        IntimacyTaskManager.getInstance().loginOut()
    }
}
