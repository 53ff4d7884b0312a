package com.jaltavel.baselibrary.bean;

/**
 * The answer to a completed profile: a = the verification the server asks of the user (1 = real-person check).
 */
public class PerfectRespond {
    private int a;

    public int getAuthTag() {
        return a;
    }

    @Override
    public String toString() {
        return "PerfectRespond{" + "a=" + a + "}";
    }
}
