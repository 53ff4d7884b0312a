package com.jaltavel.baselibrary.bean;

/**
 * A WeChat cash-out request: a = user id, b = the cash-out item id.
 */
public class RecommendListRequest {
    private final long a;
    private final int b;

    public RecommendListRequest(long a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "RecommendListRequest{" + "a=" + a + ", " + "b=" + b + "}";
    }
}
