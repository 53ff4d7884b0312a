package com.jaltavel.baselibrary.bean

/** One recharge offer: a = goods id, b = what it gives (e.g. "600金币"), c = its price (e.g. "6元"), i = 1 when selected. */
data class GoodsInfo(var a: Int = 0, var b: String? = null, var c: String? = null, var i: Int = 0)
