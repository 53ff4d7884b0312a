package com.jaltavel.baselibrary.bean;

/**
 * Collect or un-collect a GIF face: user id, face URL.
 */
public class CollectRequest {
    private final long a;
    private final String b;

    public CollectRequest(long a, String b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "CollectRequest{" + "a=" + a + ", " + "b=" + b + "}";
    }
}
