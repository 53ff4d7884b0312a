package app.chat.message

/** The system messages collected in this IM session (SystemMessageHandler); cleared when a new session starts. */
object ChatMessageRegistry {
    fun clear() {
        SystemMessageHandler.messages.clear()
    }
}
