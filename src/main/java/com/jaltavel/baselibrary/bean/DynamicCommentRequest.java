package com.jaltavel.baselibrary.bean;

/**
 * A comment on a moment: user id, moment id, replied comment id (null for none), text.
 */
public class DynamicCommentRequest {
    private final long a;
    private final String b;
    private final Long c;
    private final String d;

    public DynamicCommentRequest(long a, String b, Long c, String d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public String toString() {
        return "DynamicCommentRequest{" + "a=" + a + ", " + "b=" + b + ", " + "c=" + c + ", " + "d=" + d + "}";
    }
}
