package com.jaltavel.baselibrary.bean;

/** One call of the call records (getCallRecordList): a the other user's id, b nickname, c 1 voice / 2 video, d seconds. */
public class CallRecordInfo {
    private long a;
    private String b;
    private int c;
    private int d;

    public long getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public int getC() {
        return c;
    }

    public int getD() {
        return d;
    }
}
