package com.jaltavel.baselibrary.bean

/** A user's home-page data, as far as the guard entrance reads it. */
data class PersonaRespond(
    var guardInfo: GuardInfo? = null,
    var guardSurplusDays: Int = 0,
    var guardDays: Int = 0,
    var rechargeGold: Long = 0
)
