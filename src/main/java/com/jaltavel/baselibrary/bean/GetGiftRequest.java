package com.jaltavel.baselibrary.bean;

/**
 * A request body posted to the server.
 */
public class GetGiftRequest {
    private final long a;

    public GetGiftRequest(long a) {
        this.a = a;
    }

    @Override
    public String toString() {
        return "GetGiftRequest{" + "a=" + a + "}";
    }
}
