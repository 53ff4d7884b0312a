package com.jaltavel.baselibrary.bean;

/**
 * The profile to edit: user id.
 */
public class EditUserDetailRequest {
    private final long a;

    public EditUserDetailRequest(long a) {
        this.a = a;
    }

    @Override
    public String toString() {
        return "EditUserDetailRequest{" + "a=" + a + "}";
    }
}
