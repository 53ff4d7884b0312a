package com.jaltavel.baselibrary.bean;

/**
 * Intimacy with a user: user id, target id.
 */
public class IntimacyRequest {
    private final long a;
    private final long b;

    public IntimacyRequest(long a, long b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "IntimacyRequest{" + "a=" + a + ", " + "b=" + b + "}";
    }
}
