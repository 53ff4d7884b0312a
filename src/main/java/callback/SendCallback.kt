package callback

import com.tencent.imsdk.v2.V2TIMMessage

/** Result of sending (or locally inserting) an IM message. */
interface SendCallback {
    fun onSuccess(o: V2TIMMessage?)

    fun onFail(code: Int, desc: String?)
}
