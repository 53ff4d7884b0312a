package com.jaltavel.baselibrary.bean;

/**
 * A request body posted to the server.
 */
public class MyInfo {
    private final long a;

    public MyInfo(long a) {
        this.a = a;
    }

    @Override
    public String toString() {
        return "MyInfo{" + "a=" + a + "}";
    }
}
