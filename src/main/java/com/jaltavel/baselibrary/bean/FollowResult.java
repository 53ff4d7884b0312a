package com.jaltavel.baselibrary.bean;

/**
 * The reply of a follow: a count, a text and the server's "cancel online invisibility" notice.
 */
public class FollowResult {
    private int a;
    private String b;
    private String c;

    public int getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public String getC() {
        return c;
    }
}
