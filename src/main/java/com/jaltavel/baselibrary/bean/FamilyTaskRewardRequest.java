package com.jaltavel.baselibrary.bean;

/**
 * Family task reward: user id, family id, task id.
 */
public class FamilyTaskRewardRequest {
    private final long a;
    private final String b;
    private final int c;

    public FamilyTaskRewardRequest(long a, String b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public String toString() {
        return "FamilyTaskRewardRequest{" + "a=" + a + ", " + "b=" + b + ", " + "c=" + c + "}";
    }
}
