package com.jaltavel.baselibrary.bean;

/**
 * The body an encrypted request is sent as: {"data":"&lt;cipher text&gt;"}.
 */
public class NetRequest {
    private final String data;

    public NetRequest(String data) {
        this.data = data;
    }
}
