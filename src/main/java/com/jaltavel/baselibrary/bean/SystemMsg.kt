package com.jaltavel.baselibrary.bean

/** A system notice entry: its data body. */
data class SystemMsg(val data: SystemMsgDataBody)
