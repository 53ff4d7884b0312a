package event

/** What the other side of a call did: action 0 = accepted, 5 = the ringing call was withdrawn. */
class CallActionEvent(val userId: String?, val action: Int)
