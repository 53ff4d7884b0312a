package com.jaltavel.baselibrary.bean;

/**
 * A request naming only the user.
 */
public class Test {
    private final long a;

    public Test(long a) {
        this.a = a;
    }

    public long getA() {
        return a;
    }

    @Override
    public String toString() {
        return "Test{" + "a=" + a + "}";
    }
}
