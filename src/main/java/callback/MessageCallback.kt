package callback

/** A SendCallback that only cares about success: failures are dropped. */
interface MessageCallback : SendCallback {
    override fun onFail(code: Int, desc: String?) {}
}
