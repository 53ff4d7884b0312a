package com.jaltavel.baselibrary.bean;

/**
 * One user of the daily-match ("今日缘分") list: a id, b nickname, c avatar url, d age, e 0 when checked for the
 * batch greeting (1 unchecked).
 */
public class JallaLixUser2 {
    private long a;
    private String b;
    private String c;
    private int d;
    private int e;

    public long getA() {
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

    public int getE() {
        return e;
    }

    public void setE(int e) {
        this.e = e;
    }

    @Override
    public String toString() {
        return "JallaLixUser2{" + "a=" + a + ", b=" + b + ", c=" + c + ", d=" + d + ", e=" + e + "}";
    }
}
