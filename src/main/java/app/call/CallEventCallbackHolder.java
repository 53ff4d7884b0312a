/*
 * Holds one static, replaceable listener and forwards EventCallData to it; dispatch drops the
 * event when no listener is set or the event is null.
 */
package app.call;

import com.jaltavel.baselibrary.callback.CallEventTypeCallback;
import com.jaltavel.baselibrary.eventbus.EventCallData;

abstract public class CallEventCallbackHolder {
    public static CallEventTypeCallback listener;

    public static void setListener(CallEventTypeCallback listener) {
        CallEventCallbackHolder.listener = listener;
    }

    public static void dispatch(EventCallData obj) {
        if (listener != null && obj != null) {
            listener.back(obj);
        }
    }
}
