/*
 * Holds one static, replaceable listener and forwards each non-null ImMsgInfo to it, dropping it
 * when no listener is set.
 */
package app.call;

import com.jaltavel.baselibrary.bean.ImMsgInfo;
import com.jaltavel.baselibrary.callback.CallBackObj;

abstract public class ImMsgCallbackHolder {
    public static CallBackObj listener;

    public static void setListener(CallBackObj listener) {
        ImMsgCallbackHolder.listener = listener;
    }
    public static void dispatch(ImMsgInfo obj) {
        if (listener != null && obj != null) {
            listener.onBack(obj);
        }
    }

}
