package com.jaltavel.baselibrary.bean;

/**
 * A request naming only the user.
 */
public class UserIdReq {
    private final long a;

    public UserIdReq(long a) {
        this.a = a;
    }

    @Override
    public String toString() {
        return "UserIdReq{" + "a=" + a + "}";
    }
}
