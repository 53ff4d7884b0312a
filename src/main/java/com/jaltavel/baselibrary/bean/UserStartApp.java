package com.jaltavel.baselibrary.bean;

/**
 * Start-report reply: a tells whether the app should report its logs.
 */
public class UserStartApp {
    private boolean a;

    public boolean getA() {
        return a;
    }

    @Override
    public String toString() {
        return "UserStartApp{" + "a=" + a + "}";
    }
}
