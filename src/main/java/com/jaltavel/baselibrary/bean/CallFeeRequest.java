package com.jaltavel.baselibrary.bean;

/**
 * Call fee of a room: user id, the other side's id.
 */
public class CallFeeRequest {
    private final long a;
    private final long b;

    public CallFeeRequest(long a, long b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "CallFeeRequest{" + "a=" + a + ", " + "b=" + b + "}";
    }
}
