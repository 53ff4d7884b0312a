/*
 * Immutable holder of two longs and an int, set once by its constructor and with no getters;
 * toString prints it as "OpenGuardRequest{a=1, b=2, c=3}".
 */
package com.jaltavel.baselibrary.bean;

/**
 * Open a guard: user id, target id, days.
 */
public class OpenGuardRequest {
    private final long a;
    private final long b;
    private final int c;

    public OpenGuardRequest(long a, long b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public String toString() {
        return "OpenGuardRequest{" + "a=" + a + ", " + "b=" + b + ", " + "c=" + c + "}";
    }
}
