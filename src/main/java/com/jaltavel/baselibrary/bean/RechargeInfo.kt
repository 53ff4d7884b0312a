package com.jaltavel.baselibrary.bean

/**
 * The recharge or membership offers the server gives: each item with its order id. The recharge
 * dialogs read the goods as a, the default pay type as f (11 WeChat, 15 Alipay, 0 = none) and the
 * first-recharge bag as h.
 */
data class RechargeInfo(
    var list: List<RechargeItem>? = null,
    var a: List<GoodsInfo>? = null,
    var f: Int = 0,
    var h: FirstPayBag? = null
)

data class RechargeItem(var id: Int = 0)

/** The first-recharge bag: b = its contents "code:count#code:count", d / c = the first / second item's icon. */
data class FirstPayBag(var b: String? = null, var c: String? = null, var d: String? = null)
