/*
 * Wraps a network message send. Progress, success and failure are all logged under
 * TMessageSendBase, and success or failure is then forwarded to the optional SendCallback, so a
 * null callback still leaves a log trail.
 */
package app.chat.message

import app.common.Logger
import callback.SendCallback
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback

class MessageSendLogCallback(private val callback: SendCallback?) : V2TIMSendCallback<V2TIMMessage> {

    override fun onProgress(progress: Int) {
        Logger.debug("TMessageSendBase", "消息发送进度" + progress)
    }

    private fun onSendSuccess(msg: V2TIMMessage?) {
        Logger.debug("TMessageSendBase", "消息发送成功" + msg)
        callback?.onSuccess(msg)
    }

    override fun onError(code: Int, desc: String?) {
        Logger.debug("TMessageSendBase", "消息发送失败:$code>$desc")
        callback?.onFail(code, desc)
    }

    override fun onSuccess(msg: V2TIMMessage?) {
        onSendSuccess(msg)
    }
}
