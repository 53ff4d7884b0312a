package com.jaltavel.baselibrary.bean;

/**
 * A request body posted to the server: login type (a), the account phone (c), the SMS code or password (b), the
 * user id for a continued login (d) and the app's channel (e).
 */
public class LoginRequest {
    private final int a;
    private final String b;
    private final String c;
    private final long d;
    private final String e;

    public LoginRequest(int a, String b, String c, long d, String e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    public String getC() {
        return c;
    }

    @Override
    public String toString() {
        return "LoginRequest{a=" + a + ", c=" + c + ", d=" + d + ", e=" + e + "}";
    }
}
