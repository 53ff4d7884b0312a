package com.jaltavel.baselibrary.utils.http;

/**
 * Receives the code and message of a reply.
 */
public interface CallbackIntString {
    void onCallback(int code, String msg);
}
