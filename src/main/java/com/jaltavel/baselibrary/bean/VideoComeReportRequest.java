/*
 * Holds three values set once in the constructor and never changed; only the first has a getter,
 * while toString prints all three.
 */
package com.jaltavel.baselibrary.bean;

/**
 * Incoming-call report: user id, caller id, operation.
 */
public class VideoComeReportRequest {
    private final long a;
    private final long b;
    private final int c;

    public VideoComeReportRequest(long a, long b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public long getA() {
        return a;
    }

    @Override
    public String toString() {
        return "VideoComeReportRequest{" + "a=" + a + ", " + "b=" + b + ", " + "c=" + c + "}";
    }
}
