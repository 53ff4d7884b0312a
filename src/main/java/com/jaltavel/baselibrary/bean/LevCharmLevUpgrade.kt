package com.jaltavel.baselibrary.bean

/** IM push: charm/intimacy level went up; posted on the event bus for the page that shows it. */
class LevCharmLevUpgrade {
    var businessID: String? = null
}
