package com.jaltavel.baselibrary.bean;

/**
 * Reply data of a gift or accost report: k a count, l its text, v the cancel-online-invisibility dialog text.
 */
public class LiveAct {
    private int k;
    private String l;
    private String v;

    public int getK() {
        return k;
    }

    public String getL() {
        return l;
    }

    public String getV() {
        return v;
    }

    @Override
    public String toString() {
        return "LiveAct{" + "k=" + k + ", l=" + l + ", v=" + v + "}";
    }
}
