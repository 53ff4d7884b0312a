package com.jaltavel.baselibrary.utils.http;

/**
 * Receives the payload, message, code and flag of a reply (null payload on failure).
 */
public interface CallbackObjectStrIntInt {
    void onCallback(Object data, String msg, int code, int flag);
}
