/*
 * Immutable holder of an int and a string fixed at construction, with no getters; toString prints
 * both and shows a null b as "null".
 */
package com.jaltavel.baselibrary.bean;

/**
 * A request body posted to the server.
 */
public class OnlineUserGuestReq {
    private final int a;
    private final String b;

    public OnlineUserGuestReq(int a, String b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "OnlineUserGuestReq{" + "a=" + a + ", " + "b=" + b + "}";
    }
}
