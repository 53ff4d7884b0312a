package com.jaltavel.baselibrary.bean;

/**
 * A request body posted to the server.
 */
public class HelloCfgReq {
    private final long a;
    private final int b;

    public HelloCfgReq(long a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "HelloCfgReq{" + "a=" + a + ", " + "b=" + b + "}";
    }
}
