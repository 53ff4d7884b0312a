package com.jaltavel.baselibrary.bean;

/**
 * A request naming the user and one target id.
 */
public class LongLongRequest {
    private final long a;
    private final long b;

    public LongLongRequest(long a, long b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "LongLongRequest{" + "a=" + a + ", " + "b=" + b + "}";
    }
}
