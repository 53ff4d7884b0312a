package com.jaltavel.baselibrary.bean;

import java.io.Serializable;

/**
 * One report in the report centre: the reporter's name (b), state (c: 0 in progress, 1 handled),
 * content (d), time, also the report's key (e), '#'-separated evidence photos (f) and the
 * reported user's name (g).
 */
public class ReportDetail implements Serializable {
    private String b;
    private int c;
    private String d;
    private String e;
    private String f;
    private String g;

    public String getB() {
        return b;
    }

    public int getC() {
        return c;
    }

    public String getD() {
        return d;
    }

    public String getE() {
        return e;
    }

    public String getF() {
        return f;
    }

    public String getG() {
        return g;
    }

    @Override
    public String toString() {
        return "ReportDetail{" + "b=" + b + ", " + "c=" + c + ", " + "d=" + d + ", " + "e=" + e + ", " + "f=" + f + ", " + "g=" + g + "}";
    }
}
