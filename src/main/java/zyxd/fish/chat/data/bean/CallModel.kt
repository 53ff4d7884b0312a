package zyxd.fish.chat.data.bean

/** The custom IM payload of call and gift notices (businessID tells which). */
class CallModel {
    var requestUser: String = ""
    var groupId: String = ""
    var businessID: String = ""
    var duration: Int = 0
    var videoGift: String = ""
    var callType: Int = 0
    var action: Int = 0
    var roomId: Int = 0
}
