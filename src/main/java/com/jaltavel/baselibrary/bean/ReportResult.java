package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * One page of the report centre: the reports (a), the number of pages (b) and this page (c).
 */
public class ReportResult {
    private List<ReportDetail> a;
    private int b;
    private int c;

    public List<ReportDetail> getA() {
        return a;
    }

    public int getB() {
        return b;
    }

    public int getC() {
        return c;
    }

    @Override
    public String toString() {
        return "ReportResult{" + "a=" + a + ", " + "b=" + b + ", " + "c=" + c + "}";
    }
}
