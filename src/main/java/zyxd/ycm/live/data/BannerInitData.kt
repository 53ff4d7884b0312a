package zyxd.ycm.live.data

import app.api.ApiCallback
import app.api.VideoConfigApi
import app.common.JsonUtil

/**
 * The banners of the pages (getBannerList): the answer's list b of {img picture, url link, c position}; a page
 * gets the banners of its position, null when the request failed.
 */
class BannerInitData private constructor() {

    /** One banner: img = picture, url = the link a tap opens, c = its position (BannerLocation.code). */
    data class Banner(val img: String? = null, val url: String? = null, val c: Int = 0)

    private data class Answer(val b: List<Banner>? = null)

    fun getBannerInfo(location: BannerLocation, callback: (List<Banner>?) -> Unit) {
        VideoConfigApi.getBannerList(CacheData.mUserId, location, object : ApiCallback() {
            override fun onSuccess(data: Any?, msg: String?, code: Int, flag: Int) {
                super.onSuccess(data, msg, code, flag)
                val answer = JsonUtil.fromJson(JsonUtil.toJson(data), Answer::class.java)
                callback(answer?.b?.filter { it.c == location.code })
            }

            override fun onFail(msg: String?, code: Int, flag: Int) {
                super.onFail(msg, code, flag)
                callback(null)
            }
        })
    }

    companion object {
        private val sInstance by lazy { BannerInitData() }

        @JvmStatic
        fun getInstance(): BannerInitData = sInstance
    }
}
