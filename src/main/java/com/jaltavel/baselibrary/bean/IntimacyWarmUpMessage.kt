package com.jaltavel.baselibrary.bean

/** IM push: intimacy warm-up reminder; posted on the event bus for the page that shows it. */
class IntimacyWarmUpMessage {
    var businessID: String? = null
}
