package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * One page of a user's dynamics.
 */
public class PersonaDynamicRespondList {
    private List<PersonaDynamicRespond> a;

    @Override
    public String toString() {
        return "PersonaDynamicRespondList{a=" + a + "}";
    }

    // b current page, c total pages, d extra (kept for the next request)
    private int b;
    private int c;
    private String d;

    public List<PersonaDynamicRespond> getA() {
        return a;
    }

    public int getB() {
        return b;
    }

    public int getC() {
        return c;
    }

    public String getD() {
        return d;
    }

    public List<PersonaDynamicRespond> getList() {
        return a;
    }

    public int getCurrentPage() {
        return b;
    }

    public int getTotalPage() {
        return c;
    }

    public String getExtra() {
        return d;
    }
}
