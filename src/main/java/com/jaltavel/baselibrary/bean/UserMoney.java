package com.jaltavel.baselibrary.bean;

/** The user's package data; read here: m unread likes, n unread comments, o unread @ mentions. */
public class UserMoney {
    private long m;
    private long n;
    private long o;

    public long getM() { return m; }

    public long getN() { return n; }

    public long getO() { return o; }

    @Override
    public String toString() {
        return "UserMoney{m=" + m + ", n=" + n + ", o=" + o + "}";
    }
}
