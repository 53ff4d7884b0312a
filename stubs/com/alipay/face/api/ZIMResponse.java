package com.alipay.face.api;

/** Stand-in for the face SDK's result: code 1000 is verified. */
public class ZIMResponse {
    public int code;
    public String reason;
}
