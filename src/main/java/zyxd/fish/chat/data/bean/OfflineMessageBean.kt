package zyxd.fish.chat.data.bean

/** What a vendor push shows for a chat message: sender, avatar, nickname, text and time. */
class OfflineMessageBean {
    var faceUrl: String = ""
    var content: String = ""
    var sender: String = ""
    var nickname: String = ""
    var sendTime: Long = 0
}
