package com.jaltavel.baselibrary.bean

/** IM push: the user got a prop; posted on the event bus for the page that shows it. */
class CommonProp {
    var businessID: String? = null
}
