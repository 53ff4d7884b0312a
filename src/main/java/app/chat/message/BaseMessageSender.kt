package app.chat.message

import callback.SendCallback

/** Base of the IM message senders: stores a custom message on this device only. */
abstract class BaseMessageSender {
    abstract fun saveLocalCustomMessage(msg: String?, userId: String, msgType: Int, isSender: Boolean, callback: SendCallback?)
}
