package convert

import com.tencent.imsdk.message.CustomElement
import com.tencent.imsdk.v2.MessageUtils
import com.tencent.imsdk.v2.V2TIMMessage

/** Reads the payload of custom IM messages. */
object MessageConverter {
    /** The UTF-8 text of the message's first custom element, or null when it has none. */
    @JvmStatic
    fun getCustomText(msg: V2TIMMessage): String? {
        val element = MessageUtils.getMessage(msg)?.messageBaseElements?.firstOrNull { it is CustomElement } as CustomElement?
        val data = element?.data ?: return null
        return String(data, Charsets.UTF_8)
    }
}
