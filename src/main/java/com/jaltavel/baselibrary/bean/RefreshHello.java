package com.jaltavel.baselibrary.bean;

/**
 * The reply envelope of the video-cover calls: code and message only.
 */
public class RefreshHello {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "RefreshHello{" + "code=" + code + ", msg=" + msg + "}";
    }
}
