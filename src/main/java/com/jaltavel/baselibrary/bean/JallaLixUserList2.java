package com.jaltavel.baselibrary.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The daily-match list (getQuickAccostUserManV2): a the users, b free greetings left, c the server's text when none
 * are left, d how many more times the list may be shown today.
 */
public class JallaLixUserList2 {
    private List<JallaLixUser2> a = new ArrayList<>();
    private int b;
    private String c;
    private int d;

    public List<JallaLixUser2> getA() {
        return a;
    }

    public int getB() {
        return b;
    }

    public String getC() {
        return c;
    }

    public int getD() {
        return d;
    }

    @Override
    public String toString() {
        return "JallaLixUserList2{" + "a=" + a + ", b=" + b + ", c=" + c + ", d=" + d + "}";
    }
}
