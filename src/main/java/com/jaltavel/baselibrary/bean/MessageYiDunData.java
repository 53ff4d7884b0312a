package com.jaltavel.baselibrary.bean;

/**
 * Reply of the moderation report; a is kept in AppSettings2.
 */
public class MessageYiDunData {
    private String a;

    public String getA() {
        return a;
    }
}
