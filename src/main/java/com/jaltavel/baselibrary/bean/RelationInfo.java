package com.jaltavel.baselibrary.bean;

/** One user of a relation list (getRelationList): a id, b nickname. */
public class RelationInfo {
    private long a;
    private String b;

    public long getA() {
        return a;
    }

    public String getB() {
        return b;
    }
}
