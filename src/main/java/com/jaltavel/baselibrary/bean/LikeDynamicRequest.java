/*
 * Three final values fixed at construction; b alone has a getter, and toString prints all three.
 */
package com.jaltavel.baselibrary.bean;

/**
 * A request body posted to the server.
 */
public class LikeDynamicRequest {
    private final long a;
    private final String b;
    private final int c;

    public LikeDynamicRequest(long a, String b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    /**
     * Returns the reference given to the constructor, so a null b comes back as null.
     */
    public String getB() {
        return b;
    }

    @Override
    public String toString() {
        return "LikeDynamicRequest{" + "a=" + a + ", " + "b=" + b + ", " + "c=" + c + "}";
    }
}
