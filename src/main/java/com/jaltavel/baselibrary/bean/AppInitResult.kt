package com.jaltavel.baselibrary.bean

/** Agreement URLs from the app-init answer: i = privacy, j = user agreement, u = voice-room rules. */
data class AppInitResult(var i: String? = null, var j: String? = null, var u: String? = null)
