/*
 * Bundles a long, an int and a String, final and set only in the constructor; with no getters,
 * toString is the sole reader.
 */
package com.jaltavel.baselibrary.bean;

/**
 * A request body posted to the server.
 */
public class UploadPersonImage {
    private final long a;
    private final int b;
    private final String c;

    public UploadPersonImage(long a, int b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public String toString() {
        return "UploadPersonImage{" + "a=" + a + ", " + "b=" + b + ", " + "c=" + c + "}";
    }
}
