package event

/**
 * Event: the conversation list changed. type 0 = pin state changed, 1 = [data] (the conversation)
 * was deleted, 2 = everything was marked read.
 */
class ChannelStore(val type: Int, val data: Any?)
