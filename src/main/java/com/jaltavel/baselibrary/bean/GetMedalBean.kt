package com.jaltavel.baselibrary.bean

/** IM push: the user got a medal; posted on the event bus for the page that shows it. */
class GetMedalBean {
    var businessID: String? = null
}
