/*
 * Holds one long and two ints, fixed at construction; no getters exist, so toString is the only
 * reader here.
 */
package com.jaltavel.baselibrary.bean;

/**
 * A request body posted to the server.
 */
public class RelationRequest {
    private final long a;
    private final int b;
    private final int c;

    public RelationRequest(long a, int b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public String toString() {
        return "RelationRequest{" + "a=" + a + ", " + "b=" + b + ", " + "c=" + c + "}";
    }
}
