package com.jaltavel.baselibrary.bean

/** A user's home-page data, as far as the guard entrance reads it. */
data class PersonaRespond(
    var guardInfo: GuardInfo? = null,
    var guardSurplusDays: Int = 0,
    var guardDays: Int = 0,
    var rechargeGold: Long = 0,
    /** The user's id, nickname and avatar. */
    var a: Long = 0,
    var b: String? = null,
    var l: String? = null,
    /** 1 when banned; 2 when the account is cancelled. */
    var ban: Int = 0,
    var logout: Int = 0,
    /** Whether calls are accepted, as "voice#video" ("0" = not accepted). */
    var o: String? = null,
    /** Prices: m video, n voice, v6 discounted video (v5 non-zero when it is offered), quick match. */
    var m: Int = 0,
    var n: Int = 0,
    var v5: Int = 0,
    var v6: Int = 0,
    var quickMatchPrice: Int = 0,
    /** Call state: 1 or 3 while in a phone call. */
    var sta: Int = 0,
    /** Who pays for a call between me and this user. */
    var payUserId: Long = 0,
    /** Real-person verification: j1 mine, k1 this user's; u1 1 or 2 while mine is missing or under review. */
    var j1: Boolean = false,
    var k1: Boolean = false,
    var u1: Int = 0,
    /** The app flag under which a call costs nothing. */
    var f1: Int = 0
)
