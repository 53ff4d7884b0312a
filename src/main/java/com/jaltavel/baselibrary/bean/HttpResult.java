package com.jaltavel.baselibrary.bean;

/**
 * The server's reply envelope: code 0 is success, msg the server message, data the payload.
 */
public class HttpResult<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "HttpResult{code=" + code + ", msg='" + msg + "', data=" + data + "}";
    }

    /** The server's message code that goes with a failing code. */
    private int msgCode;

    public int getMsgCode() {
        return msgCode;
    }
}
