package com.jaltavel.baselibrary.bean;

/**
 * The server's answer to uploading the real-person verification photos: a = the reward given (0 none), b = its text.
 */
public class RefreshHello2 {
    private int a;
    private String b;

    public int getA() { return a; }
    public String getB() { return b; }
}
