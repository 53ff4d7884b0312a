/*
 * Immutable holder of a long followed by two ints, set once by the constructor; the field order is
 * the reverse of PageRequest's, and toString is the only reader.
 */
package com.jaltavel.baselibrary.bean;

/**
 * A request body posted to the server.
 */
public class PageRequest2 {
    private final long a;
    private final int b;
    private final int c;

    public PageRequest2(long a, int b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public String toString() {
        return "PageRequest2{" + "a=" + a + ", " + "b=" + b + ", " + "c=" + c + "}";
    }
}
