/*
 * Immutable pair of longs set by the constructor; getA returns the first, and toString prints both
 * as "PersonaRequest{a=1, b=2}".
 */
package com.jaltavel.baselibrary.bean;

/**
 * A request body posted to the server.
 */
public class PersonaRequest {
    private final long a;
    private final long b;

    public PersonaRequest(long a, long b) {
        this.a = a;
        this.b = b;
    }

    public long getA() {
        return a;
    }

    @Override
    public String toString() {
        return "PersonaRequest{" + "a=" + a + ", " + "b=" + b + "}";
    }
}
