package com.jaltavel.baselibrary.bean;

/** Feature switches of the switch config (switchConfig): a the daily-fate entrance, l the online-notice entrance. */
public class SwitchConfigRes {
    private boolean a;
    private boolean l;

    public boolean getA() {
        return a;
    }

    public boolean getL() {
        return l;
    }

    @Override
    public String toString() {
        return "SwitchConfigRes{" + "a=" + a + ", l=" + l + "}";
    }
}
