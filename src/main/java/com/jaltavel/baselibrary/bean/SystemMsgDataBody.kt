package com.jaltavel.baselibrary.bean

/** One system notice as the system-message list keeps it. */
data class SystemMsgDataBody(
    val _dataType: Int,
    val messageTime: Long,
    val fullContent: String,
    val summaryContent: String,
    val content: String,
    val titleContent: String
)
