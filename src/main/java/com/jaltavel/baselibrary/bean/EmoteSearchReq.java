/*
 * All four fields are final and are set once by the constructor, with no getters, so toString is
 * the only reader shown.
 */
package com.jaltavel.baselibrary.bean;

/**
 * Sticker search/hot list page: user id, keyword, page, page size.
 */
public class EmoteSearchReq {
    private final long a;
    private final String b;
    private final int c;
    private final int d;

    public EmoteSearchReq(long a, String b, int c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public String toString() {
        // For example, new EmoteSearchReq(7, "cat", 1, 20) gives EmoteSearchReq{a=7, b=cat, c=1,
        // d=20}, and a null b prints as b=null.
        return "EmoteSearchReq{" + "a=" + a + ", " + "b=" + b + ", " + "c=" + c + ", " + "d=" + d + "}";
    }
}
