package com.jaltavel.baselibrary.bean;

/** One notification switch (pushNotice): a the switch, b its name, c 1 on / 0 off. */
public class PushNoticeInfo {
    private int a;
    private String b;
    private int c;

    public int getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public int getC() {
        return c;
    }
}
