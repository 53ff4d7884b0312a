package com.jaltavel.baselibrary.bean

/** IM push: a global reward pop-up; posted on the event bus for the page that shows it. */
class GlobalPopupWindowMessage {
    var businessID: String? = null
    var body: GlobalPopupWindowMessageBody? = null
}
