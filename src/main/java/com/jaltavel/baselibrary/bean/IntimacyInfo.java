package com.jaltavel.baselibrary.bean;

/**
 * The intimacy with a user (getIntimacy): a = the current intimacy, b = the intimacy calls need.
 */
public class IntimacyInfo {
    private long a;
    private long b;

    public long getA() {
        return a;
    }

    public long getB() {
        return b;
    }

    @Override
    public String toString() {
        return "IntimacyInfo{" + "a=" + a + ", " + "b=" + b + "}";
    }
}
