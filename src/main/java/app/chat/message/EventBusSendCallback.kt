/*
 * Posts the message from a successful callback to the default event dispatcher.
 */
package app.chat.message

import callback.MessageCallback
import com.tencent.imsdk.v2.V2TIMMessage
import event.EventDispatcher

class EventBusSendCallback : MessageCallback {
    override fun onSuccess(o: V2TIMMessage?) {
        EventDispatcher.getDefault().post(o)
    }
}
