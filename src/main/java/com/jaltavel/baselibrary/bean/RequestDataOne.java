package com.jaltavel.baselibrary.bean;

/**
 * A request body posted to the server.
 */
public class RequestDataOne {
    private final long a;
    private final int b;

    public RequestDataOne(long a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "RequestDataOne{" + "a=" + a + ", " + "b=" + b + "}";
    }
}
