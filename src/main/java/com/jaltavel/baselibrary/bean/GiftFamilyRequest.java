package com.jaltavel.baselibrary.bean;

/**
 * Family gift list: user id, family id, whether asked from inside the family voice room.
 */
public class GiftFamilyRequest {
    private final long a;
    private final long b;
    private final boolean c;

    public GiftFamilyRequest(long a, long b, boolean c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public String toString() {
        return "GiftFamilyRequest{" + "a=" + a + ", " + "b=" + b + ", " + "c=" + c + "}";
    }
}
