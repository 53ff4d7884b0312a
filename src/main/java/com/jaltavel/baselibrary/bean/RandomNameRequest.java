/*
 * Immutable pair of a long and an int, set once by the constructor; with no getters, toString is
 * the only way to read it.
 */
package com.jaltavel.baselibrary.bean;

/**
 * Random nickname: user id, sex.
 */
public class RandomNameRequest {
    private final long a;
    private final int b;

    public RandomNameRequest(long a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "RandomNameRequest{" + "a=" + a + ", " + "b=" + b + "}";
    }
}
