package com.jaltavel.baselibrary.bean;

/**
 * The account settings: a = 1 when a phone number is bound, f = that number.
 */
public class SettingInfo {
    private int a;
    private String f;

    public int getA() { return a; }
    public void setA(int a) { this.a = a; }
    public String getF() { return f; }

    @Override
    public String toString() {
        return "SettingInfo{a=" + a + ", f='" + f + "'}";
    }
}
