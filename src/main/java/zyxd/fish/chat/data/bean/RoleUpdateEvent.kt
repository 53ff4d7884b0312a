package zyxd.fish.chat.data.bean

/** Event: the family role of the user changed. */
class RoleUpdateEvent(val userId: Long)
