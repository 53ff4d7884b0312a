package com.jaltavel.baselibrary.bean

/** IM push: a global floating-screen banner; posted on the event bus for the page that shows it. */
class FloatingScreen {
    var businessID: String? = null
}
