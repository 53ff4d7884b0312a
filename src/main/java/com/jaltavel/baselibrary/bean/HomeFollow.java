package com.jaltavel.baselibrary.bean;

/**
 * A paged list of the user: user id, page.
 */
public class HomeFollow {
    private final long a;
    private final int b;

    public HomeFollow(long a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "HomeFollow{" + "a=" + a + ", " + "b=" + b + "}";
    }
}
