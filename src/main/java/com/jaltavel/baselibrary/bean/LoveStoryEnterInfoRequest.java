/*
 * Immutable holder of one long and two ints, each set once by the constructor; only the long has a
 * getter, and toString prints all three.
 */
package com.jaltavel.baselibrary.bean;

/**
 * A request body posted to the server.
 */
public class LoveStoryEnterInfoRequest {
    private final long a;
    private final int b;
    private final int c;

    public LoveStoryEnterInfoRequest(long a, int b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public long getA() {
        return a;
    }

    @Override
    public String toString() {
        return "LoveStoryEnterInfoRequest{" + "a=" + a + ", " + "b=" + b + ", " + "c=" + c + "}";
    }
}
