/*
 * Immutable request body of a long, an int, a String and three more ints, all final and set once
 * by the constructor.
 */
package com.jaltavel.baselibrary.bean;

/**
 * A request body posted to the server.
 */
public class AddHelloContentRequest {
    private final long a;
    private final int b;
    private final String c;
    private final int d;
    private final int e;
    private final int f;

    public AddHelloContentRequest(long a, int b, String c, int d, int e, int f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    /**
     * Prints every field in declaration order, e.g. AddHelloContentRequest{a=1, b=2, c=hi, d=0,
     * e=0, f=0}.
     */
    @Override
    public String toString() {
        return "AddHelloContentRequest{" + "a=" + a + ", " + "b=" + b + ", " + "c=" + c + ", " + "d=" + d + ", " + "e=" + e + ", " + "f=" + f + "}";
    }
}
