/*
 * Immutable holder of a long, two strings and a boolean, all fixed by the constructor; getUserId
 * returns the long a, and toString prints every field, with a null string shown as "null".
 */
package com.jaltavel.baselibrary.bean;

/**
 * A request body posted to the server.
 */
public class ModifySelfIntroductionReq {
    private final long a;
    private final String b;
    private final String c;
    private final boolean d;

    public ModifySelfIntroductionReq(long a, String b, String c, boolean d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    public long getUserId() {
        return a;
    }

    @Override
    public String toString() {
        return "ModifySelfIntroductionReq{" + "a=" + a + ", " + "b=" + b + ", " + "c=" + c + ", " + "d=" + d + "}";
    }
}
