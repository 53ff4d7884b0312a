package com.jaltavel.baselibrary.bean

/**
 * The server's answer to an order request: a = order id, b = order number, c = the pay info
 * (Alipay order string or H5 pay URL), d = amount, e = whether the payment is to be reported. An order is
 * asked after (orderState) by its number, getOrderId().
 */
data class OrderResponds(
    var a: Long = 0,
    var b: String? = null,
    var c: Any? = null,
    var d: Float = 0f,
    var e: Boolean = false
) {
    fun getPayInfo(): Any? = c
    fun isUploadRecharge(): Boolean = e
    fun getAmount(): Float = d
    fun getOrderId(): String? = b
}
