package com.jaltavel.baselibrary.bean;

/**
 * A request body posted to the server.
 */
public class AccostRequest {
    /** a who greets, b whom, c the kind (1 = greet, "搭讪"/"拍一拍"), d the page it came from. */
    private long a;
    private long b;
    private int c;
    private int d;

    public AccostRequest(long a, long b, int c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
