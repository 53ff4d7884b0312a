/*
 * Immutable three-field request body; all fields are final and set once by the constructor.
 */
package com.jaltavel.baselibrary.bean;

/**
 * A request body posted to the server.
 */
public class DelHelloContentRequest {
    private final long a;
    /**
     * Typed Object, so any value fits here; toString prints it through its own toString, or as
     * null.
     */
    private final Object b;
    private final int c;

    public DelHelloContentRequest(long a, Object b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public String toString() {
        return "DelHelloContentRequest{" + "a=" + a + ", " + "b=" + b + ", " + "c=" + c + "}";
    }
}
