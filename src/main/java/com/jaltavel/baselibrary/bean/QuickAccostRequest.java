/*
 * Immutable pair of a long and an int, fixed at construction and printed by toString as
 * "QuickAccostRequest{a=1, b=0}"; there are no getters.
 */
package com.jaltavel.baselibrary.bean;

/**
 * A request body posted to the server.
 */
public class QuickAccostRequest {
    private final long a;
    private final int b;

    public QuickAccostRequest(long a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "QuickAccostRequest{" + "a=" + a + ", " + "b=" + b + "}";
    }
}
