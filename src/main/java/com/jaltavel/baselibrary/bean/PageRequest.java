/*
 * Immutable holder of two ints followed by a long, set by the constructor in that order; toString
 * is the only reader.
 */
package com.jaltavel.baselibrary.bean;

/**
 * A page: page, page size, user id.
 */
public class PageRequest {
    private final int a;
    private final int b;
    private final long c;

    public PageRequest(int a, int b, long c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public String toString() {
        return "PageRequest{" + "a=" + a + ", " + "b=" + b + ", " + "c=" + c + "}";
    }
}
