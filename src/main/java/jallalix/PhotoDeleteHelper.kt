package jallalix

import android.app.Activity
import app.api.ApiCallback
import app.api.ApiRequests
import app.common.ToastUtil
import com.jaltavel.baselibrary.bean.UploadPersonImage
import zyxd.ycm.live.data.CacheData

/**
 * Removes one photo of the owner's album: the album endpoint (uploadImg) with type 1 and the
 * photo's name (what follows "<user id>_" in its address). The callback gets the position, the
 * name and the list once the server took it.
 */
object PhotoDeleteHelper {
    /** Told once a photo is removed. */
    fun interface DeleteCallback {
        fun onDeleted(position: Int, photoName: String, photoList: List<String>)
    }

    private var callback: DeleteCallback? = null

    fun setCallback(callback: DeleteCallback) {
        this.callback = callback
    }

    fun delete(activity: Activity, position: Int, photoList: List<String>) {
        val url = photoList.getOrNull(position) ?: return
        val userId = CacheData.mUserId
        val name = url.substringAfterLast("${userId}_")
        ApiRequests.uploadPersonImage(activity, UploadPersonImage(userId, 1, name), position, photoList, object : ApiCallback() {
            override fun onSuccess(data: Any?, msg: String?, code: Int, flag: Int) {
                super.onSuccess(data, msg, code, flag)
                callback?.onDeleted(position, name, photoList)
            }

            override fun onFail(msg: String?, code: Int, flag: Int) {
                super.onFail(msg, code, flag)
                ToastUtil.show(msg ?: "删除失败")
            }
        })
    }
}
