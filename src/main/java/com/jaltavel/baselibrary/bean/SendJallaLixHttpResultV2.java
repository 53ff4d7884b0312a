/*
 * Bundles a long, a list of longs, three Strings, an int and a boolean, each final and set by the
 * constructor.
 */
package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * A request body posted to the server.
 */
public class SendJallaLixHttpResultV2 {
    private final long a;
    private final List<Long> b;
    private final String c;
    private final String d;
    private final int e;
    private final boolean f;
    private final String g;

    public SendJallaLixHttpResultV2(long a, List<Long> b, String c, String d, int e, boolean f, String g) {
        this.a = a;
        // The list reference is kept as given, so later changes by the caller show here and in
        // toString.
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }

    @Override
    public String toString() {
        return "SendJallaLixHttpResultV2{" + "a=" + a + ", " + "b=" + b + ", " + "c=" + c + ", " + "d=" + d + ", " + "e=" + e + ", " + "f=" + f + ", " + "g=" + g + "}";
    }
}
