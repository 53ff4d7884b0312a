package com.jaltavel.baselibrary.bean

/** IM push: someone liked a moment of the user. */
class DynamicLikePush {
    var username: String? = null
    var content: String? = null
    var tagUserId: Long = 0
}
