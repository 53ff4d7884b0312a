package com.jaltavel.baselibrary.bean

/** IM push that interrupts a running video call; its body is posted to the call page as is. */
class CallInterrupt {
    var body: Map<String, Any?>? = null
}
