package com.jaltavel.baselibrary.bean

/** Whether the user still has the first-recharge offer (a = true: no recharge yet). */
data class FirstPayGiftCheckRes(var a: Boolean = false)
