package com.jaltavel.baselibrary.bean

/** IM push: a global task red packet; posted on the event bus for the page that shows it. */
class TaskRedPacket {
    var businessID: String? = null
}
