/*
 * Immutable two-field request body; getA reads back the long, while b appears only in the toString
 * output.
 */
package com.jaltavel.baselibrary.bean;

/**
 * A moment's detail: user id, moment id.
 */
public class DynamicDetailRequest {
    private final long a;
    private final String b;

    public DynamicDetailRequest(long a, String b) {
        this.a = a;
        this.b = b;
    }

    public long getA() {
        return a;
    }

    @Override
    public String toString() {
        return "DynamicDetailRequest{" + "a=" + a + ", " + "b=" + b + "}";
    }
}
