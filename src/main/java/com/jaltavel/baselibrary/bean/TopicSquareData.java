package com.jaltavel.baselibrary.bean;

/** A topic of the topic square: a id, b name, c cover, d number of dynamics. */
public class TopicSquareData {
    private long a;
    private String b;
    private String c;
    private int d;

    public long getA() { return a; }

    public String getB() { return b; }

    public String getC() { return c; }

    public int getD() { return d; }

    @Override
    public String toString() {
        return "TopicSquareData{a=" + a + ", b=" + b + "}";
    }
}
