/*
 * Immutable holder of a long, a boxed Long and an int, each set once by the constructor and with
 * no getters.
 */
package com.jaltavel.baselibrary.bean;

/**
 * A request body posted to the server.
 */
public class NoticeAuthRequest {
    private final long a;
    /**
     * Boxed, so b may be null; toString then prints "b=null".
     */
    private final Long b;
    private final int c;

    public NoticeAuthRequest(long a, Long b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public String toString() {
        return "NoticeAuthRequest{" + "a=" + a + ", " + "b=" + b + ", " + "c=" + c + "}";
    }
}
