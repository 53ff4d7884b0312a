/*
 * Immutable two-field request body; getA reads back the long, while b appears only in the toString
 * output.
 */
package com.jaltavel.baselibrary.bean;

/**
 * A request body posted to the server.
 */
public class BannerRequest {
    private final long a;
    private final String b;

    public BannerRequest(long a, String b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "BannerRequest{" + "a=" + a + ", " + "b=" + b + "}";
    }

    public long getA() {
        return a;
    }
}
