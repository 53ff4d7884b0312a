package com.jaltavel.baselibrary.bean

/** The server's answer to a real-name submission: a = the certify id the face check runs with. */
data class MapLocation(var a: String? = null)
