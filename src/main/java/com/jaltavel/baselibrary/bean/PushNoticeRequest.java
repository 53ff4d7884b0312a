package com.jaltavel.baselibrary.bean;

/**
 * The user's notification switches: a user id.
 */
public class PushNoticeRequest {
    private final long a;

    public PushNoticeRequest(long a) {
        this.a = a;
    }

    @Override
    public String toString() {
        return "PushNoticeRequest{" + "a=" + a + "}";
    }
}
