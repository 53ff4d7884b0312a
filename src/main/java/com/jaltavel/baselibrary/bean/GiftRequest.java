package com.jaltavel.baselibrary.bean;

/**
 * Gift list / family page config: user id, target (or family) id.
 */
public class GiftRequest {
    private final long a;
    private final long b;

    public GiftRequest(long a, long b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "GiftRequest{" + "a=" + a + ", " + "b=" + b + "}";
    }
}
