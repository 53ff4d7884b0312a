package com.jaltavel.baselibrary.bean

/**
 * The guard ("守护") state between two users: guard 0 = none, 1 = may open, 2 = guarding;
 * guardPayItem = the packages as "recharge:?:price:deduct:extra"; a = days guarded so far;
 * b = ask before extending.
 */
data class GuardInfo(
    var guard: Int = 0,
    var guardPayItem: List<String>? = null,
    var a: Int = 0,
    var b: Boolean = false
)
