package com.jaltavel.baselibrary.bean

/** One line of the app log: its text and level ("e", "w", "i", "d", "v"). */
data class LogBean(var logTxt: String?, var logLevel: String?)
