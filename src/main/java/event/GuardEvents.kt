package event

import com.tencent.imsdk.v2.V2TIMMessage

/** A guard was opened from an invite card; carries the card's message. */
class GuardInviteResultEvent(val guardType: Int, val message: V2TIMMessage?)

/** A guard was opened or extended from a page entrance (type 0 home page, 1 chat). */
class GuardOperationEvent(val guardType: Int)
