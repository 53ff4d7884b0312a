package com.jaltavel.baselibrary.bean

/** Agreement page URLs from the server config: e = user service, f = recharge, h = VIP. */
data class UrlRespond(var e: String? = null, var f: String? = null, var h: String? = null)
