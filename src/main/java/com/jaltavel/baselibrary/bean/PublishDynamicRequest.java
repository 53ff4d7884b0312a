/*
 * Holds thirteen values; all are final except the ints g and h, which setG and setH may overwrite
 * after construction. There are no getters, so only toString reads the values.
 */
package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * A request body posted to the server.
 */
public class PublishDynamicRequest {
    private final long a;
    private final int b;
    private final String c;
    private final String d;
    private final String e;
    private final String f;
    private int g;
    private int h;
    /**
     * i and m are raw Lists, so any element type is accepted with no compile-time check; the
     * constructor stores the caller's list reference without copying it, so later changes the
     * caller makes to that list show up here.
     */
    private final List i;
    private final int j;
    private final String k;
    private final int l;
    private final List m;

    public PublishDynamicRequest(long a, int b, String c, String d, String e, String f, int g, int h, List i, int j, String k, int l, List m) {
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
        this.k = k;
        this.l = l;
        this.m = m;
    }

    public void setG(int g) {
        this.g = g;
    }

    public void setH(int h) {
        this.h = h;
    }

    @Override
    public String toString() {
        return "PublishDynamicRequest{" + "a=" + a + ", " + "b=" + b + ", " + "c=" + c + ", " + "d=" + d + ", " + "e=" + e + ", " + "f=" + f + ", " + "g=" + g + ", " + "h=" + h + ", " + "i=" + i + ", " + "j=" + j + ", " + "k=" + k + ", " + "l=" + l + ", " + "m=" + m + "}";
    }
}
