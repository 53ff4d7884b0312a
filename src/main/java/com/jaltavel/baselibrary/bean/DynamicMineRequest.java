/*
 * Immutable request body of one long and four ints, fixed at construction; only a has a getter.
 */
package com.jaltavel.baselibrary.bean;

/**
 * A request body posted to the server.
 */
public class DynamicMineRequest {
    private final long a;
    private final int b;
    private final int c;
    private final int d;
    private final int e;

    public DynamicMineRequest(long a, int b, int c, int d, int e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    public long getA() {
        return a;
    }

    /**
     * Prints all five fields in order, e.g. DynamicMineRequest{a=7, b=1, c=20, d=0, e=0}.
     */
    @Override
    public String toString() {
        return "DynamicMineRequest{" + "a=" + a + ", " + "b=" + b + ", " + "c=" + c + ", " + "d=" + d + ", " + "e=" + e + "}";
    }
}
