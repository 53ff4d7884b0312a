package com.jaltavel.baselibrary.bean

/** The recharge or membership offers the server gives: each item with its order id. */
data class RechargeInfo(var list: List<RechargeItem>? = null)

data class RechargeItem(var id: Int = 0)
