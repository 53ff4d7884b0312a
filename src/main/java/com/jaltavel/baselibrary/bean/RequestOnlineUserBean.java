package com.jaltavel.baselibrary.bean;

/**
 * A request body posted to the server.
 */
public class RequestOnlineUserBean {
    private final long a;

    public RequestOnlineUserBean(long a) {
        this.a = a;
    }

    public long getA() {
        return a;
    }

    @Override
    public String toString() {
        return "RequestOnlineUserBean{" + "a=" + a + "}";
    }
}
