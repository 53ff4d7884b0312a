package com.jaltavel.baselibrary.bean;

/**
 * A user's call prices, as setVideoConfig takes them and getCallFee answers them: a user id, b video call
 * price, c voice call price (coins a minute).
 */
public class VideoConfig {
    private long a;
    private int b;
    private int c;

    public VideoConfig(long a, int b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public long getA() {
        return a;
    }

    public int getB() {
        return b;
    }

    public int getC() {
        return c;
    }

    @Override
    public String toString() {
        return "VideoConfig{" + "a=" + a + ", " + "b=" + b + ", " + "c=" + c + "}";
    }
}
