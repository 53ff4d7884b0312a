package com.jaltavel.baselibrary.bean

/** A typed chat payload: type 3 carries a gift. */
data class Msg(val type: Int, val data: GiftMsg)
