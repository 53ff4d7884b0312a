/*
 * Pairs a long with a String, both final; a null String is printed by toString as "null".
 */
package com.jaltavel.baselibrary.bean;

/**
 * A request body posted to the server.
 */
public class ResetAccountRequest {
    private final long a;
    private final String b;

    public ResetAccountRequest(long a, String b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "ResetAccountRequest{" + "a=" + a + ", " + "b=" + b + "}";
    }
}
