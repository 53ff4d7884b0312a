package com.jaltavel.baselibrary.bean;

/**
 * A request body posted to the server.
 */
public class DynamicNotifyReq {
    // a user id, b notification type (0 likes, 1 comments, 2 @ mentions), c page
    private final long a;
    private final int b;
    private final int c;

    public DynamicNotifyReq(long a, int b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public String toString() {
        return "DynamicNotifyReq{a=" + a + ", b=" + b + ", c=" + c + "}";
    }
}
