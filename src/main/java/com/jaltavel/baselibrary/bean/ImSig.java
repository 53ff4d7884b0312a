package com.jaltavel.baselibrary.bean;

/** Answer of getImSig: a = the user's IM signature. */
public class ImSig {
    private String a;

    public String getA() {
        return a;
    }
}
