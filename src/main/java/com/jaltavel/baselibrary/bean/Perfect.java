package com.jaltavel.baselibrary.bean;

/**
 * Profile completion: user id, avatar url, nickname, sex, birth time and inviter id.
 */
public class Perfect {
    private final long a;
    private final String b;
    private final String c;
    private final int d;
    private final long e;
    private final String f;

    public Perfect(long a, String b, String c, int d, long e, String f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    @Override
    public String toString() {
        return "Perfect{" + "a=" + a + ", b=" + b + ", c=" + c + ", d=" + d + ", e=" + e + ", f=" + f + "}";
    }
}
