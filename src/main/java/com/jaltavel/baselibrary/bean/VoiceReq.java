package com.jaltavel.baselibrary.bean;

/**
 * A request body posted to the server: the user whose voice sign is asked.
 */
public class VoiceReq {
    private final long a;

    public VoiceReq(long a) {
        this.a = a;
    }

    @Override
    public String toString() {
        return "VoiceReq{" + "a=" + a + "}";
    }
}
