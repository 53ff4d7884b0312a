package com.jaltavel.baselibrary.bean;

/**
 * The domain config: server type (a, 0 production), API url (b), custom values (d, e, f), gender package (g), VIP
 * agreement (h), splash advert picture (i), its expiry in ms (j) and the link it opens (k).
 */
public class UrlRespond {
    private int a;
    private String b;
    private String d;
    private String e;
    private String f;
    private String g;
    private String h;
    private String i;
    private String j;
    private String k;

    public int getA() { return a; }
    public String getB() { return b; }
    public String getD() { return d; }
    public String getE() { return e; }
    public String getF() { return f; }
    public String getG() { return g; }
    public String getH() { return h; }
    public String getI() { return i; }
    public String getJ() { return j; }
    public String getK() { return k; }
}
