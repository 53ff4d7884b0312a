/*
 * Holds a long and an int, both final and set once by the constructor; only toString reads them.
 */
package com.jaltavel.baselibrary.bean;

/**
 * Recharge info: type, position.
 */
public class RechargeData {
    private final long a;
    private final int b;

    public RechargeData(long a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "RechargeData{" + "a=" + a + ", " + "b=" + b + "}";
    }
}
