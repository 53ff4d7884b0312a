package com.jaltavel.baselibrary.bean;

/**
 * A mic-seat request: room id, mic index.
 */
public class RoomMicReq {
    private final long a;
    private final int b;

    public RoomMicReq(long a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "RoomMicReq{" + "a=" + a + ", " + "b=" + b + "}";
    }
}
