package com.jaltavel.baselibrary.utils.http;

/**
 * What a request reports back: the server message and code, plus the caller's flag.
 */
public interface RequestCallback {
    void onFail(String msg, int code, int flag);

    void onSuccess(Object data, String msg, int code, int flag);
}
