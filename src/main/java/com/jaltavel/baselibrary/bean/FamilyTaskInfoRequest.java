/*
 * Two final values fixed by the constructor, with no getters; new FamilyTaskInfoRequest(3,
 * "f9").toString() gives FamilyTaskInfoRequest{a=3, b=f9}.
 */
package com.jaltavel.baselibrary.bean;

/**
 * Family task list: user id, family id.
 */
public class FamilyTaskInfoRequest {
    private final long a;
    private final String b;

    public FamilyTaskInfoRequest(long a, String b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "FamilyTaskInfoRequest{" + "a=" + a + ", " + "b=" + b + "}";
    }
}
