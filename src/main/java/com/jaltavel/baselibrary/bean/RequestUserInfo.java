package com.jaltavel.baselibrary.bean;

/**
 * A request body posted to the server.
 */
public class RequestUserInfo {
    private final long a;
    private final long b;

    public RequestUserInfo(long a, long b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "RequestUserInfo{" + "a=" + a + ", " + "b=" + b + "}";
    }
}
