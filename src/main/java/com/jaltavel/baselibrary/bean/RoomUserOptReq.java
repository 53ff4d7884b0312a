package com.jaltavel.baselibrary.bean;

/**
 * A request on another user: a user id, b the other user's id.
 */
public class RoomUserOptReq {
    private final long a;
    private final long b;

    public RoomUserOptReq(long a, long b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "RoomUserOptReq{" + "a=" + a + ", " + "b=" + b + "}";
    }
}
