package com.jaltavel.baselibrary.bean;

/**
 * A request body posted to the server: the user and the page of system notices asked.
 */
public class SystemMessageReq {
    private final long a;
    private final int b;

    public SystemMessageReq(long a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "SystemMessageReq{" + "a=" + a + ", " + "b=" + b + "}";
    }
}
