/*
 * Single-method listener handed one EventCallData describing a call action.
 */
package com.jaltavel.baselibrary.callback;

import com.jaltavel.baselibrary.eventbus.EventCallData;

public interface CallEventTypeCallback {
    void back(EventCallData data);
}
