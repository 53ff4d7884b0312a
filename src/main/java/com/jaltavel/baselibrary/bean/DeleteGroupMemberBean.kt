package com.jaltavel.baselibrary.bean

/** IM push removing a visitor from a group chat; its body is posted to the group page as is. */
class DeleteGroupMemberBean {
    var body: Map<String, Any?>? = null
}
