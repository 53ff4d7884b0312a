package com.jaltavel.baselibrary.bean;

/**
 * Bug report: the reporter's tag and the text.
 */
public class ReportBugRequest {
    private final String a;
    private final String b;

    public ReportBugRequest(String a, String b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "ReportBugRequest{" + "a=" + a + ", " + "b=" + b + "}";
    }
}
