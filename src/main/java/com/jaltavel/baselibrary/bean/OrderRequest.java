/*
 * Immutable holder of two longs (a, d) and two ints (b, c), each set once by the constructor; with
 * no getters, only toString reads them back.
 */
package com.jaltavel.baselibrary.bean;

/**
 * A request body posted to the server.
 */
public class OrderRequest {
    private final long a;
    private final int b;
    private final int c;
    private final long d;

    public OrderRequest(long a, int b, int c, long d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public String toString() {
        return "OrderRequest{" + "a=" + a + ", " + "b=" + b + ", " + "c=" + c + ", " + "d=" + d + "}";
    }
}
