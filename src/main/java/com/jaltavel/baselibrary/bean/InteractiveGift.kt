package com.jaltavel.baselibrary.bean

/** The animated part of a gift: hint, progress text and colour, and the effect file URL. */
data class InteractiveGift(
    val giftHintText: String,
    val giftProgressText: String,
    val giftProgressColor: String,
    val giftEffectUrl: String
)
