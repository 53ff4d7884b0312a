/*
 * Carries one long and nine boxed Integers, all final and fixed at construction; the boxed type
 * lets a caller pass null for any of b to j, which toString prints as "null".
 */
package com.jaltavel.baselibrary.bean;

/**
 * The user's greeting and do-not-disturb switches; a null switch is left as it is on the server.
 */
public class SayHelloInfo {
    private final long a;
    private final Integer b;
    private final Integer c;
    private final Integer d;
    private final Integer e;
    private final Integer f;
    private final Integer g;
    private final Integer h;
    private final Integer i;
    private final Integer j;

    /**
     * Arguments are stored unchecked, so the nine Integers must be passed in field order b to j.
     */
    public SayHelloInfo(long a, Integer b, Integer c, Integer d, Integer e, Integer f, Integer g, Integer h,
                        Integer i, Integer j) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
    }

    @Override
    public String toString() {
        return "SayHelloInfo{" + "a=" + a + ", b=" + b + ", c=" + c + ", d=" + d + ", e=" + e + ", f=" + f + ", g="
                + g + ", h=" + h + ", i=" + i + ", j=" + j + "}";
    }
}
