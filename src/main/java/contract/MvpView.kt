/*
 * Callbacks from a presenter to its page: loading on and off, an error with code and sub-code, and
 * one success callback per request.
 */
package contract

import com.jaltavel.baselibrary.bean.RefreshHello2
import com.jaltavel.baselibrary.bean.TaskInfoResponds

/**
 * The page a DailyRewardPresenter reports to.
 */
interface MvpView {
    fun showLoading()
    fun hideLoading()
    fun showError(code: Int, subCode: Int, msg: String)
    fun sendTaskRewardSuccess(taskInfoResponds: TaskInfoResponds)
    fun uploadUserAuthDataSuccess(code: Int, msg: String, dataRes: RefreshHello2)
    fun setContactDetailsSuccess(code: Int, msg: String)
}
