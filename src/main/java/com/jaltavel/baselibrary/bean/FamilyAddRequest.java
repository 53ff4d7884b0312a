package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * Adding members to a family group: user id, the members' ids, the invitation's text.
 */
public class FamilyAddRequest {
    private final long a;
    private final List<Long> b;
    private final String c;

    public FamilyAddRequest(long a, List<Long> b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public String toString() {
        return "FamilyAddRequest{" + "a=" + a + ", " + "b=" + b + ", " + "c=" + c + "}";
    }
}
