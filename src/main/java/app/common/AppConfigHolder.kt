package app.common

/** Run-time state shared by the chat pages: whether I sent a gift, and the group chat I am in. */
object AppConfigHolder {
    private var sendGift = false
    private var groupInfo: Any? = null

    @JvmStatic
    fun setSendGift(value: Boolean) {
        sendGift = value
    }

    @JvmStatic
    fun isSendGift(): Boolean = sendGift

    @JvmStatic
    fun setGroupInfo(info: Any?) {
        groupInfo = info
    }

    @JvmStatic
    fun getGroupInfo(): Any? = groupInfo

    /** My coin balance as the last user-package answer gave it. */
    @JvmStatic
    var coins: Long = 0L

    /** A per-user storage key: prefix followed by the id. */
    @JvmStatic
    fun buildKey(prefix: String, id: Any?): String = prefix + id
}
