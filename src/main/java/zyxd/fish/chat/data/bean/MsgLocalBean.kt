package zyxd.fish.chat.data.bean

/** Local data of a message kept on this device only: its type, raw text and time (ms). */
class MsgLocalBean {
    var msgType: Int = 0
    var extra: String = ""
    var timeStamp: Long = 0
}
