package com.jaltavel.baselibrary.bean;

/**
 * A request body posted to the server.
 */
public class H5menuResult {
    private final long a;

    public H5menuResult(long a) {
        this.a = a;
    }

    @Override
    public String toString() {
        return "H5menuResult{" + "a=" + a + "}";
    }

    public long getA() {
        return a;
    }
}
