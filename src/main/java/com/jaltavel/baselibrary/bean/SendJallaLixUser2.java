/*
 * Pairs a long with a list of longs; the list is kept by reference, so toString shows its current
 * contents.
 */
package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * A request body posted to the server.
 */
public class SendJallaLixUser2 {
    private final long a;
    private final List<Long> b;

    public SendJallaLixUser2(long a, List<Long> b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "SendJallaLixUser2{" + "a=" + a + ", " + "b=" + b + "}";
    }
}
