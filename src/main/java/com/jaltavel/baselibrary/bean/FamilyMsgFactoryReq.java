/*
 * Two final values set once by the constructor and read only by toString, so (5, "hi") prints
 * FamilyMsgFactoryReq{a=5, b=hi}.
 */
package com.jaltavel.baselibrary.bean;

/**
 * Family message: user id, message text.
 */
public class FamilyMsgFactoryReq {
    private final long a;
    private final String b;

    public FamilyMsgFactoryReq(long a, String b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "FamilyMsgFactoryReq{" + "a=" + a + ", " + "b=" + b + "}";
    }
}
