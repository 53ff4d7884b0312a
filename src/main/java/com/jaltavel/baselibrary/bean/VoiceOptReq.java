package com.jaltavel.baselibrary.bean;

/**
 * A request body posted to the server: the user, the voice sign's uploaded file and its length in seconds.
 */
public class VoiceOptReq {
    private final long a;
    private final String b;
    private final int c;

    public VoiceOptReq(long a, String b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public String toString() {
        return "VoiceOptReq{" + "a=" + a + ", " + "b=" + b + ", " + "c=" + c + "}";
    }
}
