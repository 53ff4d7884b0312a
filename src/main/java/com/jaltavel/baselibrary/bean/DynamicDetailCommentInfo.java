package com.jaltavel.baselibrary.bean;

/** One comment on a dynamic: a id, b commenter id, c commenter nickname, d avatar, e text, f time. */
public class DynamicDetailCommentInfo {
    private String a;
    private long b;
    private String c;
    private String d;
    private String e;
    private String f;

    public String getA() { return a; }

    public long getB() { return b; }

    public String getC() { return c; }

    public String getD() { return d; }

    public String getE() { return e; }

    public String getF() { return f; }

    @Override
    public String toString() {
        return "DynamicDetailCommentInfo{a=" + a + ", c=" + c + ", e=" + e + "}";
    }
}
