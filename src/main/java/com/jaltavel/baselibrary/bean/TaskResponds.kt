package com.jaltavel.baselibrary.bean

/**
 * The task centre answer (requestTask): b = the sign-in (null when sign-in is closed), c = daily
 * tasks, e = newcomer tasks, m = intimacy tasks, n = the order of the sections (keys b, m, e, c),
 * vip / svip = the user's membership, which styles the sign-in dialog.
 */
data class TaskResponds(
    val b: SignInfo? = null,
    val c: TaskGroup? = null,
    val e: TaskGroup? = null,
    val m: TaskGroup? = null,
    val n: List<String>? = null,
    val vip: Boolean = false,
    val svip: Boolean = false
) {
    fun getSignInfo(): SignInfo? = b
}
