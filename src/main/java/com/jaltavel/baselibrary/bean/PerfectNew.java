/*
 * Immutable holder of nine values (a long, six strings and two ints), assigned in constructor
 * order a to i; with no getters, toString is the only reader, and it prints any null string as
 * "null".
 */
package com.jaltavel.baselibrary.bean;

/**
 * A request body posted to the server.
 */
public class PerfectNew {
    private final long a;
    private final String b;
    private final String c;
    private final int d;
    private final String e;
    private final String f;
    private final int g;
    private final String h;
    private final String i;

    /**
     * Arguments are positional and six of them are Strings, so swapping two of b, c, e, f, h or i
     * still compiles.
     */
    public PerfectNew(long a, String b, String c, int d, String e, String f, int g, String h, String i) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }

    @Override
    public String toString() {
        return "PerfectNew{" + "a=" + a + ", " + "b=" + b + ", " + "c=" + c + ", " + "d=" + d + ", " + "e=" + e + ", " + "f=" + f + ", " + "g=" + g + ", " + "h=" + h + ", " + "i=" + i + "}";
    }
}
