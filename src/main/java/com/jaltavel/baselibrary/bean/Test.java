package com.jaltavel.baselibrary.bean;

/**
 * A request naming only the user.
 */
public class Test {
    private final long a;

    public Test(long a) {
        this.a = a;
    }

    @Override
    public String toString() {
        return "Test{" + "a=" + a + "}";
    }
}
