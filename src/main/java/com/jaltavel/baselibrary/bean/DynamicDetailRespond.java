package com.jaltavel.baselibrary.bean;

import java.util.List;

/** A dynamic's detail: a owner, b the dynamic, c its comments, d the comment total. */
public class DynamicDetailRespond {
    private DynamicDetailUserInfo a;
    private DynamicDetailDynamicInfo b;
    private List<DynamicDetailCommentInfo> c;
    private int d;

    public DynamicDetailUserInfo getA() { return a; }

    public DynamicDetailDynamicInfo getB() { return b; }

    public List<DynamicDetailCommentInfo> getC() { return c; }

    public int getD() { return d; }

    @Override
    public String toString() {
        return "DynamicDetailRespond{a=" + a + ", b=" + b + ", c=" + c + ", d=" + d + "}";
    }
}
