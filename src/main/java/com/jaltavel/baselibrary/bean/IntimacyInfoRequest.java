/*
 * Two final values set once by the constructor. b is a raw List that accepts any element type, and
 * toString prints it as, for example, b=[7, 8].
 */
package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * A request body posted to the server.
 */
public class IntimacyInfoRequest {
    private final long a;
    private final List b;

    public IntimacyInfoRequest(long a, List b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "IntimacyInfoRequest{" + "a=" + a + ", " + "b=" + b + "}";
    }
}
