package com.jaltavel.baselibrary.bean;

/**
 * The reply envelope of calls whose payload the caller passes on as it is.
 */
public class HttpResult2 {
    private int code;
    private String msg;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }

    @Override
    public String toString() {
        return "HttpResult2{code=" + code + ", msg='" + msg + "', data=" + data + "}";
    }
}
