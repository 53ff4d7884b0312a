package com.jaltavel.baselibrary.bean;

/**
 * A gift sent in chat: sender id, receiver id, gift id, count.
 */
public class SendGift {
    private final long a;
    private final long b;
    private final long c;
    private final int d;

    public SendGift(long a, long b, long c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public String toString() {
        return "SendGift{" + "a=" + a + ", " + "b=" + b + ", " + "c=" + c + ", " + "d=" + d + "}";
    }
}
