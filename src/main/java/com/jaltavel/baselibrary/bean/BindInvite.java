package com.jaltavel.baselibrary.bean;

/**
 * A request body posted to the server.
 */
public class BindInvite {
    private final long a;
    private final String b;

    public BindInvite(long a, String b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "BindInvite{" + "a=" + a + ", " + "b=" + b + "}";
    }
}
