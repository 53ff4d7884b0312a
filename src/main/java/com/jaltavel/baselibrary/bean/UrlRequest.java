package com.jaltavel.baselibrary.bean;

/** A request body posted to the server: user id (a), device id (b), app channel (c). */
public class UrlRequest {
    private final long a;
    private final String b;
    private final String c;

    public UrlRequest(long a, String b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
