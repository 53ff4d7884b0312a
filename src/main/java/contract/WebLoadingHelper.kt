package contract

/**
 * A page that shows a request's loading state and its error.
 */
interface WebLoadingHelper {
    fun showLoading()
    fun hideLoading()
    fun showError(code: Int, subCode: Int, msg: String)
}
