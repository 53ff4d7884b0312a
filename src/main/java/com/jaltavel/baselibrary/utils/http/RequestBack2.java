package com.jaltavel.baselibrary.utils.http;

/**
 * The result of two requests reported together: both payloads, or the failure.
 */
public interface RequestBack2<A, B> {
    void onSuccess(A first, B second);

    void onFail(Throwable throwable);
}
