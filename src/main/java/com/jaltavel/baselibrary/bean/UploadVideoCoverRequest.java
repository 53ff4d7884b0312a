package com.jaltavel.baselibrary.bean;

/**
 * A request body posted to the server: the user and the uploaded video's object key.
 */
public class UploadVideoCoverRequest {
    private final long a;
    private final String b;

    public UploadVideoCoverRequest(long a, String b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "UploadVideoCoverRequest{" + "a=" + a + ", " + "b=" + b + "}";
    }
}
