package jallalix

import android.content.Context
import com.tencent.imsdk.conversation.IMAgent
import com.tencent.imsdk.conversation.IntimacyTaskManager

/**
 * Per-session IM state (friend info, system conversation, intimacy). The new session builds it right after its
 * IM login (the conversation manager), so reset keeps it; the state is dropped at logout (recycle, LogoutHelper).
 */
object ImSessionManager {
    fun reset(context: Context) {
    }

    fun recycle() {
        IMAgent.recycle()
        IntimacyTaskManager.getInstance().loginOut()
    }
}
