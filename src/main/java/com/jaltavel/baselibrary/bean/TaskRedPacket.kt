package com.jaltavel.baselibrary.bean

/** IM push: a global task red packet; posted on the event bus for the page that shows it. */
class TaskRedPacket {
    var businessID: String? = null
    var body: Body? = null

    /** The task whose reward the packet opens: its id and name. */
    class Body {
        var taskId: Int? = null
        var taskName: String? = null
    }
}
