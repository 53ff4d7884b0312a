package com.jaltavel.baselibrary.bean

/** An order's state at the server: a = order number, b = state (1 = paid). */
data class OrderStateRespond(var a: String? = null, var b: Int = 0) {
    fun isPaid(): Boolean = b == 1
}
