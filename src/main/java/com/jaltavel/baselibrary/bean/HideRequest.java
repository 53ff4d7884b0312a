package com.jaltavel.baselibrary.bean;

/**
 * A request body posted to the server.
 */
public class HideRequest {
    private final long a;

    public HideRequest(long a) {
        this.a = a;
    }

    public long getA() {
        return a;
    }

    @Override
    public String toString() {
        return "HideRequest{" + "a=" + a + "}";
    }
}
