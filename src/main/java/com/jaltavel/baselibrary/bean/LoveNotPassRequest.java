/*
 * Immutable holder of two longs, fixed at construction and readable only through toString, which
 * prints them as "LoveNotPassRequest{a=1, b=2}".
 */
package com.jaltavel.baselibrary.bean;

/**
 * A request body posted to the server.
 */
public class LoveNotPassRequest {
    private final long a;
    private final long b;

    public LoveNotPassRequest(long a, long b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "LoveNotPassRequest{" + "a=" + a + ", " + "b=" + b + "}";
    }
}
