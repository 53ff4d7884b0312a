/*
 * Immutable holder of two longs and an int, set once by the constructor; getA returns the first
 * long, and toString prints all three.
 */
package com.jaltavel.baselibrary.bean;

/**
 * A request body posted to the server.
 */
public class PersonaDynamicRequest {
    private final long a;
    private final long b;
    private final int c;

    public PersonaDynamicRequest(long a, long b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public long getA() {
        return a;
    }

    @Override
    public String toString() {
        return "PersonaDynamicRequest{" + "a=" + a + ", " + "b=" + b + ", " + "c=" + c + "}";
    }
}
