/*
 * Holds a long and two ints, each final and set once by the constructor; toString prints them in
 * field order.
 */
package com.jaltavel.baselibrary.bean;

/**
 * Report info: user id, type, code.
 */
public class ReportRequest {
    private final long a;
    private final int b;
    private final int c;

    public ReportRequest(long a, int b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public String toString() {
        return "ReportRequest{" + "a=" + a + ", " + "b=" + b + ", " + "c=" + c + "}";
    }
}
