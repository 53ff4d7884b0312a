package com.jaltavel.baselibrary.bean

/**
 * The daily sign-in: a = the reward (coins) of each day of the week, c = days signed in a row,
 * d = whether today is signed, e = today's reward text, f = the sign button's text.
 */
data class SignInfo(
    val a: List<String>? = null,
    val c: Int = 0,
    val d: Boolean = false,
    val e: String? = null,
    val f: String? = null
) {
    fun getRewards(): List<String> = a ?: emptyList()
    fun getSignDays(): Int = c
    fun getHasSign(): Boolean = d
}
