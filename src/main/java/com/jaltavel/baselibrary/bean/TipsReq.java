package com.jaltavel.baselibrary.bean;

/**
 * A request body posted to the server.
 */
public class TipsReq {
    private final long a;
    private final int b;

    public TipsReq(long a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "TipsReq{" + "a=" + a + ", " + "b=" + b + "}";
    }
}
