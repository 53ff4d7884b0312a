/*
 * Holds four final longs fixed at construction and stored unchecked, so callers must pass them in
 * order a, b, c, d; only a has a getter.
 */
package com.jaltavel.baselibrary.bean;

/**
 * User info: user id, target id, type, other id.
 */
public class UserInfoRequest {
    private final long a;
    private final long b;
    private final long c;
    private final long d;

    public UserInfoRequest(long a, long b, long c, long d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    public long getA() {
        return a;
    }

    @Override
    public String toString() {
        return "UserInfoRequest{" + "a=" + a + ", " + "b=" + b + ", " + "c=" + c + ", " + "d=" + d + "}";
    }
}
