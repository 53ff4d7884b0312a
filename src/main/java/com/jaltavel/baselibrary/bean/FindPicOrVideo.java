/*
 * Three final values set only by the constructor, with toString as the sole reader, so (1, 2, 0)
 * prints FindPicOrVideo{a=1, b=2, c=0}.
 */
package com.jaltavel.baselibrary.bean;

/**
 * A request body posted to the server.
 */
public class FindPicOrVideo {
    private final long a;
    private final long b;
    private final int c;

    public FindPicOrVideo(long a, long b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public String toString() {
        return "FindPicOrVideo{" + "a=" + a + ", " + "b=" + b + ", " + "c=" + c + "}";
    }
}
