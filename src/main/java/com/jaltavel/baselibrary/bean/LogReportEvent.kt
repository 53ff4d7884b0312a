package com.jaltavel.baselibrary.bean

/** Event: the server asked for the client log of the last [day] days. */
class LogReportEvent(val day: Int)
