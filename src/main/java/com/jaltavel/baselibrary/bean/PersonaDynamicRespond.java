package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * One dynamic (moment) of a user's list: a id, b type (3 = video, else images/text), c text,
 * d media paths, l nickname. getDynamicId/getType/getMediaList/getNickName read the same fields.
 */
public class PersonaDynamicRespond {
    private String a;
    private int b;
    private String c;
    private List<String> d;
    private String l;

    public String getA() {
        return a;
    }

    public int getB() {
        return b;
    }

    public String getC() {
        return c;
    }

    public List<String> getD() {
        return d;
    }

    public String getL() {
        return l;
    }

    public String getDynamicId() {
        return a;
    }

    public int getType() {
        return b;
    }

    public List<String> getMediaList() {
        return d;
    }

    public String getNickName() {
        return l;
    }

    @Override
    public String toString() {
        return "PersonaDynamicRespond{a=" + a + ", b=" + b + ", c=" + c + ", d=" + d + ", l=" + l + "}";
    }
}
