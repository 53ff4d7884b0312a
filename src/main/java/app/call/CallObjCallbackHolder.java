/*
 * Keeps a single static listener and passes any object, null included, to it when one is set.
 */
package app.call;

import com.jaltavel.baselibrary.callback.CallBackObj;

abstract public class CallObjCallbackHolder {
    private static CallBackObj listener;

    public static void setListener(CallBackObj listener) {
        CallObjCallbackHolder.listener = listener;
    }
    public static void dispatch(Object obj) {
        if (listener != null) {
            listener.onBack(obj);
        }
    }
}
