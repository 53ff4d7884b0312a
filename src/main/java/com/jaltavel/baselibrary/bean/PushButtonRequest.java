package com.jaltavel.baselibrary.bean;

/**
 * Turns one notification switch: a user id, b the switch, c 1 on / 0 off.
 */
public class PushButtonRequest {
    private final long a;
    private final int b;
    private final int c;

    public PushButtonRequest(long a, int b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public String toString() {
        return "PushButtonRequest{" + "a=" + a + ", " + "b=" + b + ", " + "c=" + c + "}";
    }
}
