package com.jaltavel.baselibrary.bean

/** Result of sending a gift (server field names): balance e, intimacy gained f, tip m, notice k. */
class Gold {
    var e: Long = 0
    var f: Long = 0
    var m: String? = null
    var k: String? = null
    var giftHintText: String? = null
    var giftProgressText: String? = null
    var giftProgressColor: String? = null
    var giftEffectUrl: String? = null
    var sendGiftUserList: MutableList<FamilyGiftUser>? = null
}
