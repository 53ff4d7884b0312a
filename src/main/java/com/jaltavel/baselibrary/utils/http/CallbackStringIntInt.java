package com.jaltavel.baselibrary.utils.http;

/**
 * Receives the message, code and flag of a reply.
 */
public interface CallbackStringIntInt {
    void onCallback(String msg, int code, int flag);
}
