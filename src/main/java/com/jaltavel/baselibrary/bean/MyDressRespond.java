package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * Answer of requestMyDressShow: a = avatar frame in use, b = chat bubble in use, c/d/e = 1 when the
 * VIP / SVIP / guard bubbles are unlocked, f = the avatar frames.
 */
public class MyDressRespond {
    private String a;
    private String b;
    private int c;
    private int d;
    private int e;
    private List<MyDressRespondItem> f;

    public String getA() {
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

    public int getE() {
        return e;
    }

    public List<MyDressRespondItem> getF() {
        return f;
    }
}
