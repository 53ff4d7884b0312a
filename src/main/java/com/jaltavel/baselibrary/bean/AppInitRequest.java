/*
 * Immutable three-field request body with no getters; toString is the only accessor shown and
 * prints a, b and c.
 */
package com.jaltavel.baselibrary.bean;

/**
 * A request body posted to the server.
 */
public class AppInitRequest {
    private final long a;
    private final String b;
    private final String c;

    public AppInitRequest(long a, String b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public String toString() {
        return "AppInitRequest{" + "a=" + a + ", " + "b=" + b + ", " + "c=" + c + "}";
    }
}
