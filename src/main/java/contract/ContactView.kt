package contract

/**
 * The page a RegisterPresenter reports the verification-code request to.
 */
interface ContactView {
    fun onSuccess(code: Int, msg: String)
    fun onFail(code: Int, msg: String)
}
