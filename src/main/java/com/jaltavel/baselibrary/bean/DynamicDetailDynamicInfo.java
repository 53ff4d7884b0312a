package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * A dynamic in the detail answer: a id, b text, c created time, d release label, e address,
 * f like count (a string), g comment count, h liked by me, i type, j video URL, k position,
 * l pictures, m media, n topics, o shares, p views, q private, r pinned.
 */
public class DynamicDetailDynamicInfo {
    private String a;
    private String b;
    private String c;
    private String d;
    private String e;
    private String f;
    private int g;
    private boolean h;
    private int i;
    private String j;
    private String k;
    private List<String> l;
    private List<String> m;
    private List<TopicSquareData> n;
    private int o;
    private int p;
    private boolean q;
    private boolean r;

    public String getA() { return a; }

    public String getB() { return b; }

    public String getC() { return c; }

    public String getD() { return d; }

    public String getE() { return e; }

    public String getF() { return f; }

    public int getG() { return g; }

    public boolean getH() { return h; }

    public int getI() { return i; }

    public String getJ() { return j; }

    public String getK() { return k; }

    public List<String> getL() { return l; }

    public List<String> getM() { return m; }

    public List<TopicSquareData> getN() { return n; }

    public int getO() { return o; }

    public int getP() { return p; }

    public boolean getQ() { return q; }

    public boolean getR() { return r; }

    @Override
    public String toString() {
        return "DynamicDetailDynamicInfo{a=" + a + ", f=" + f + ", g=" + g + ", h=" + h + "}";
    }
}
