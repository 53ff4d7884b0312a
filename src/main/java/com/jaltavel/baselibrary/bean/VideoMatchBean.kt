package com.jaltavel.baselibrary.bean

/** IM push: a quick video match offer; posted on the event bus for the page that shows it. */
class VideoMatchBean {
    var businessID: String? = null
}
