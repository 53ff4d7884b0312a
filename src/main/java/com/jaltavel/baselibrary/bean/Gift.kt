package com.jaltavel.baselibrary.bean

/** A gift of the gift panel (server field names): id, name, price, icon, effect, tag. */
class Gift {
    var a: Int = 0
    var c: String? = null
    var e: Int = 0
    var f: String? = null
    var g: String? = null
    var h: String? = null
    var isMoHoo: Boolean = false
    var moHooId: Long = 0
    var isProp: Boolean = false
}
