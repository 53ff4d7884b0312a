package com.jaltavel.baselibrary.bean;

/** One avatar frame: a = cover (its id; "default" = none), b = title image, c = background, d = 1 when usable. */
public class MyDressRespondItem {
    private String a;
    private String b;
    private String c;
    private int d;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public String getC() {
        return c;
    }

    public int getD() {
        return d;
    }
}
