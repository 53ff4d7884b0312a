package com.jaltavel.baselibrary.bean;

/**
 * Chat page base info; v1 is kept in AppSettings2.
 */
public class ImPageInfo {
    private String v1;

    public String getV1() {
        return v1;
    }
}
