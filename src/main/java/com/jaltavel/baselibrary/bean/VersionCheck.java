package com.jaltavel.baselibrary.bean;

/**
 * A request body posted to the server.
 */
public class VersionCheck {
    private final String a;
    private final String b;
    private final String c;
    private final String d;
    private final String e;
    private final String f;
    private final String g;

    public VersionCheck(String a, String b, String c, String d, String e, String f, String g) {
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
        return "VersionCheck{" + "a=" + a + ", " + "b=" + b + ", " + "c=" + c + ", " + "d=" + d + ", " + "e=" + e + ", " + "f=" + f + ", " + "g=" + g + "}";
    }
}
