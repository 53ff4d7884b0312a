package com.jaltavel.baselibrary.bean;

/**
 * The server's answer to requestServerTime: a = the server's time in ms.
 */
public class ServerTimeRes {
    private long a;

    public long getA() {
        return a;
    }

    @Override
    public String toString() {
        return "ServerTimeRes{" + "a=" + a + "}";
    }
}
