package com.jaltavel.baselibrary.bean;

/**
 * A voice-room request naming the room.
 */
public class RoomIdReq {
    private final long a;

    public RoomIdReq(long a) {
        this.a = a;
    }

    @Override
    public String toString() {
        return "RoomIdReq{" + "a=" + a + "}";
    }
}
