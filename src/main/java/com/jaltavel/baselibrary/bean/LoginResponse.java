package com.jaltavel.baselibrary.bean;

/**
 * The login answer: user id (a), token (b), sex (c), nickname (d), avatar (e); a review account is sent to the
 * review server (serverAPI).
 */
public class LoginResponse {
    private long a;
    private String b;
    private int c;
    private String d;
    private String e;
    private boolean reviewAccount;
    private String serverAPI;

    public long getA() { return a; }
    public String getB() { return b; }
    public int getC() { return c; }
    public String getD() { return d; }
    public String getE() { return e; }
    public boolean getReviewAccount() { return reviewAccount; }
    public String getServerAPI() { return serverAPI; }

    @Override
    public String toString() {
        return "LoginResponse{a=" + a + ", c=" + c + ", d=" + d + ", reviewAccount=" + reviewAccount + "}";
    }
}
