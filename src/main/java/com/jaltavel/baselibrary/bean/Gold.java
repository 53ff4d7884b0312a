package com.jaltavel.baselibrary.bean;

/**
 * Gift-report reply: k is the server text of the cancel-online-invisibility dialog.
 */
public class Gold {
    private String k;

    public String getK() {
        return k;
    }

    @Override
    public String toString() {
        return "Gold{" + "k=" + k + "}";
    }
}
