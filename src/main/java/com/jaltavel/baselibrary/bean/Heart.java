/*
 * Seven final values set once by the constructor, with no getters, so toString is the only reader
 * shown.
 */
package com.jaltavel.baselibrary.bean;

/**
 * A request body posted to the server.
 */
public class Heart {
    private final long a;
    private final long b;
    private final int c;
    private final String d;
    private final String e;
    private final String f;
    private final boolean g;

    public Heart(long a, long b, int c, String d, String e, String f, boolean g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }

    @Override
    public String toString() {
        // Strings print without quotes, so an empty d shows as "d=," and a null one as "d=null".
        return "Heart{" + "a=" + a + ", " + "b=" + b + ", " + "c=" + c + ", " + "d=" + d + ", " + "e=" + e + ", " + "f=" + f + ", " + "g=" + g + "}";
    }
}
