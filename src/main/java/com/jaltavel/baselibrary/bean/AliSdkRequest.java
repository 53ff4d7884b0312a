/*
 * Immutable request body of seven final fields set once in the constructor; of these, only a has a
 * getter.
 */
package com.jaltavel.baselibrary.bean;

/**
 * A request body posted to the server.
 */
public class AliSdkRequest {
    private final long a;
    private final String b;
    private final int c;
    private final String d;
    private final String e;
    private final String f;
    private final String g;

    public AliSdkRequest(long a, String b, int c, String d, String e, String f, String g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }

    public long getA() {
        return a;
    }

    /**
     * A null String field prints as the text null, because string concatenation renders a null
     * reference that way.
     */
    @Override
    public String toString() {
        return "AliSdkRequest{" + "a=" + a + ", " + "b=" + b + ", " + "c=" + c + ", " + "d=" + d + ", " + "e=" + e + ", " + "f=" + f + ", " + "g=" + g + "}";
    }
}
