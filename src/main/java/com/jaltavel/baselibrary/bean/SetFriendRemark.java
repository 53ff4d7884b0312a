/*
 * Holds two longs and a String, all final; only a has a getter, while b and c are read solely by
 * toString.
 */
package com.jaltavel.baselibrary.bean;

/**
 * User id, target id and a text.
 */
public class SetFriendRemark {
    private final long a;
    private final long b;
    private final String c;

    public SetFriendRemark(long a, long b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public long getA() {
        return a;
    }

    @Override
    public String toString() {
        return "SetFriendRemark{" + "a=" + a + ", " + "b=" + b + ", " + "c=" + c + "}";
    }
}
