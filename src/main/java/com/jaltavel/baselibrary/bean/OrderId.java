/*
 * Immutable wrapper of one string, readable only through toString, e.g. "OrderId{a=X1}".
 */
package com.jaltavel.baselibrary.bean;

/**
 * An order number.
 */
public class OrderId {
    private final String a;

    public OrderId(String a) {
        this.a = a;
    }

    @Override
    public String toString() {
        return "OrderId{" + "a=" + a + "}";
    }
}
