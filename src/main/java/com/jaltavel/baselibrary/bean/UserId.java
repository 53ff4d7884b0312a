/*
 * Wraps one final long, set by the constructor.
 */
package com.jaltavel.baselibrary.bean;

/**
 * A request naming only the user.
 */
public class UserId {
    private final long a;

    public UserId(long a) {
        this.a = a;
    }

    public long getA() {
        return a;
    }

    /**
     * Returns the same field as getA, so both accessors agree.
     */
    public long getUserId() {
        return a;
    }

    @Override
    public String toString() {
        return "UserId{" + "a=" + a + "}";
    }
}
