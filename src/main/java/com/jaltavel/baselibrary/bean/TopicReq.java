package com.jaltavel.baselibrary.bean;

/**
 * A request body posted to the server.
 */
public class TopicReq {
    private final long a;
    private final int b;

    public TopicReq(long a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "TopicReq{" + "a=" + a + ", " + "b=" + b + "}";
    }
}
