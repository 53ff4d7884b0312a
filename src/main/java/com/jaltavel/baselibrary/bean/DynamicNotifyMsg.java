package com.jaltavel.baselibrary.bean;

/**
 * One interaction notification: a id, b dynamic id, c the dynamic's owner id (getType: what the
 * notification page hands the detail page with the dynamic id), d who (nickname), e text (the
 * comment, or empty for a like), f deleted (the dynamic no longer exists).
 */
public class DynamicNotifyMsg {
    private String a;
    private String b;
    private long c;
    private String d;
    private String e;
    private boolean f;

    public String getId() { return a; }

    public String getDynamicId() { return b; }

    public long getType() { return c; }

    public String getD() { return d; }

    public String getE() { return e; }

    public boolean isDeleted() { return f; }

    @Override
    public String toString() {
        return "DynamicNotifyMsg{a=" + a + ", b=" + b + ", f=" + f + "}";
    }
}
