/*
 * Immutable request body: both longs are final and set once in the constructor, and toString
 * prints them.
 */
package com.jaltavel.baselibrary.bean;

/**
 * Blacklist: user id, blocked user id.
 */
public class AddBlack {
    private final long a;
    private final long b;

    public AddBlack(long a, long b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "AddBlack{" + "a=" + a + ", " + "b=" + b + "}";
    }
}
