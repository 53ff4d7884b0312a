package com.jaltavel.baselibrary.bean

/**
 * Agreement URLs from the app-init answer: i = privacy, j = user agreement, u = voice-room rules; a = registration
 * needs an invite code, e / f = the default avatar of a man / woman.
 */
data class AppInitResult(var i: String? = null, var j: String? = null, var u: String? = null,
                         var a: Boolean = false, var e: String? = null, var f: String? = null)
