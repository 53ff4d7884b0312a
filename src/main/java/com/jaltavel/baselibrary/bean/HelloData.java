package com.jaltavel.baselibrary.bean;

/**
 * Greeting reply: a is the server text of the cancel-online-invisibility dialog.
 */
public class HelloData {
    private String a;

    public String getA() {
        return a;
    }

    @Override
    public String toString() {
        return "HelloData{" + "a=" + a + "}";
    }
}
