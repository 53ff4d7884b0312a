/*
 * Passes SDK send results straight to an optional SendCallback without logging. Progress is
 * dropped, and a null callback swallows both outcomes.
 */
package app.chat.message

import callback.SendCallback
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback

/**
 * IM 消息发送回调，将结果转交给 [SendCallback]。
 */
class SendCallbackAdapter(private val callback: SendCallback?) : V2TIMSendCallback<V2TIMMessage> {
    override fun onProgress(progress: Int) {}

    override fun onSuccess(msg: V2TIMMessage?) {
        callback?.onSuccess(msg)
    }

    override fun onError(code: Int, desc: String?) {
        callback?.onFail(code, desc)
    }
}
