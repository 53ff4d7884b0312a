package com.jaltavel.baselibrary.bean;

/**
 * A contact detail the user sets: a = user id, b = the phone number or WeChat id, c = the SMS code ("" for WeChat).
 */
public class ChangeContactData {
    private final long a;
    private final String b;
    private final String c;

    public ChangeContactData(long a, String b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public String toString() {
        return "ChangeContactData{" + "a=" + a + ", b='" + b + '\'' + ", c='" + c + '\'' + '}';
    }
}
