/*
 * Receives the result of inserting a group message into local storage. It logs success or failure
 * under the TMessageSendBase tag and passes the result on to an optional SendCallback; progress
 * updates are dropped.
 */
package app.chat.message

import app.common.Logger
import callback.SendCallback
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback

/**
 * 群聊本地消息插入的回调，成功与失败时均打印日志。
 */
class LocalGroupInsertCallback(private val callback: SendCallback?) : V2TIMSendCallback<V2TIMMessage> {

    override fun onProgress(progress: Int) {}

    private fun onSendSuccess(msg: V2TIMMessage?) {
        Logger.debug("TMessageSendBase", "本地消息发送成功" + msg)
        callback?.onSuccess(msg)
    }

    override fun onError(code: Int, desc: String?) {
        Logger.debug("TMessageSendBase", "本地消息发送失败:$code>$desc")
        callback?.onFail(code, desc)
    }

    override fun onSuccess(msg: V2TIMMessage?) {
        onSendSuccess(msg)
    }
}
