package zyxd.fish.chat.data.bean

/** IM command asking the client to upload its log of the last body.day days. */
class SystemCMDUploadClientLog {
    var body: Body? = null

    class Body {
        var day: Int = 0
    }
}
