/*
 * Three final values fixed by the constructor and read only by toString.
 */
package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * A request body posted to the server.
 */
public class IntimacyBlackRequest {
    private final long a;
    private final int b;
    /**
     * A raw List, so any element type compiles; toString prints it through the list's own
     * toString, for example c=[1, 2].
     */
    private final List c;

    public IntimacyBlackRequest(long a, int b, List c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public String toString() {
        return "IntimacyBlackRequest{" + "a=" + a + ", " + "b=" + b + ", " + "c=" + c + "}";
    }
}
