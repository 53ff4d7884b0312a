package com.jaltavel.baselibrary.bean;

/**
 * Clear the backpack red dot: local resource, gift id, user id.
 */
public class RedDotRequest {
    private final long a;
    private final long b;
    private final Long c;

    public RedDotRequest(long a, long b, Long c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public String toString() {
        return "RedDotRequest{" + "a=" + a + ", " + "b=" + b + ", " + "c=" + c + "}";
    }
}
