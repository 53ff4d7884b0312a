package app.chat.message

import com.jaltavel.baselibrary.bean.SystemMsg
import com.jaltavel.baselibrary.bean.SystemMsgDataBody
import org.greenrobot.eventbus.EventBus

/** Keeps the system notices received over IM (newest first) and announces each new one. */
object SystemMessageHandler {
    val messages = mutableListOf<SystemMsg>()

    /** A notice text becomes a system message whose title, summary and content are that text. */
    fun handleNoticeText(text: String) {
        if (text.isEmpty()) return
        val time = System.currentTimeMillis() / 1000
        addSystemMsg(SystemMsg(SystemMsgDataBody(0, time, text, text, text, text)))
    }

    fun addSystemMsg(msg: SystemMsg) {
        synchronized(messages) { messages.add(0, msg) }
        EventBus.getDefault().post(msg)
    }
}
