package com.jaltavel.baselibrary.bean;

/**
 * One interaction notification: a id, b dynamic id, c dynamic type, d who (nickname), e text
 * (the comment, or empty for a like), f deleted (the dynamic no longer exists).
 */
public class DynamicNotifyMsg {
    private String a;
    private String b;
    private int c;
    private String d;
    private String e;
    private boolean f;

    public String getId() { return a; }

    public String getDynamicId() { return b; }

    public int getType() { return c; }

    public String getD() { return d; }

    public String getE() { return e; }

    public boolean isDeleted() { return f; }

    @Override
    public String toString() {
        return "DynamicNotifyMsg{a=" + a + ", b=" + b + ", f=" + f + "}";
    }
}
