package com.jaltavel.baselibrary.bean;

/** One user recommended on an accost helper page (getQuickAccostUserMan, getQuickAccostUser): a id, b nickname, c avatar. */
public class QuickAccostUserManBean {
    private long a;
    private String b;
    private String c;

    public long getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public String getC() {
        return c;
    }

    @Override
    public String toString() {
        return "QuickAccostUserManBean{" + "a=" + a + ", b=" + b + ", c=" + c + "}";
    }
}
