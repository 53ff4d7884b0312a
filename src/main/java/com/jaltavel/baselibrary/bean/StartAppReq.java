/*
 * Holds a long and three Strings, each final and set once by the constructor; toString
 * concatenates them, printing any null String as "null".
 */
package com.jaltavel.baselibrary.bean;

/**
 * A request body posted to the server.
 */
public class StartAppReq {
    private final long a;
    private final String b;
    private final String c;
    private final String d;

    public StartAppReq(long a, String b, String c, String d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public String toString() {
        return "StartAppReq{" + "a=" + a + ", " + "b=" + b + ", " + "c=" + c + ", " + "d=" + d + "}";
    }
}
