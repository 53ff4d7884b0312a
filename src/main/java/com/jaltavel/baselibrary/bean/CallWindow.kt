package com.jaltavel.baselibrary.bean

/** IM push asking the call page to show a pop-up; posted on the event bus for the page that shows it. */
class CallWindow {
    var businessID: String? = null
}
