package com.jaltavel.baselibrary.bean;

/**
 * Delete one wish gift by id.
 */
public class WishDeleteRequest {
    private final String a;

    public WishDeleteRequest(String a) {
        this.a = a;
    }

    @Override
    public String toString() {
        return "WishDeleteRequest{" + "a=" + a + "}";
    }
}
