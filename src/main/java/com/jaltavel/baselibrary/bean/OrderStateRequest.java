/*
 * Immutable pair of a long and a string fixed at construction; toString prints both, e.g.
 * "OrderStateRequest{a=5, b=null}".
 */
package com.jaltavel.baselibrary.bean;

/**
 * A request body posted to the server.
 */
public class OrderStateRequest {
    private final long a;
    private final String b;

    public OrderStateRequest(long a, String b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "OrderStateRequest{" + "a=" + a + ", " + "b=" + b + "}";
    }
}
