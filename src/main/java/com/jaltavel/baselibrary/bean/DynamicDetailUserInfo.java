package com.jaltavel.baselibrary.bean;

/**
 * Owner of a dynamic: a id, b nickname, c user name, d gender, e age, f verified, g VIP,
 * h followed by me, i online, j cover icon.
 */
public class DynamicDetailUserInfo {
    private long a;
    private String b;
    private String c;
    private int d;
    private int e;
    private boolean f;
    private boolean g;
    private boolean h;
    private boolean i;
    private String j;

    public long getA() { return a; }

    public String getB() { return b; }

    public String getC() { return c; }

    public int getD() { return d; }

    public int getE() { return e; }

    public boolean getF() { return f; }

    public boolean getG() { return g; }

    public boolean getH() { return h; }

    public boolean getI() { return i; }

    public String getUserCoverIcon() { return j; }

    @Override
    public String toString() {
        return "DynamicDetailUserInfo{a=" + a + ", b=" + b + ", d=" + d + "}";
    }
}
