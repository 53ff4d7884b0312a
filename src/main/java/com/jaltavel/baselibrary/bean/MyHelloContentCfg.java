package com.jaltavel.baselibrary.bean;

/** The greeting settings answer (myHelloContentCfg). */
public class MyHelloContentCfg {

    /** a1 the voice greetings, b1 the photo greetings, c1 the text greetings. */
    private java.util.List<UserHelloContentVoV3> a1 = new java.util.ArrayList<>();
    private java.util.List<UserHelloContentVoV3> b1 = new java.util.ArrayList<>();
    private java.util.List<UserHelloContentVoV3> c1 = new java.util.ArrayList<>();

    public java.util.List<UserHelloContentVoV3> getA1() {
        return a1;
    }

    public java.util.List<UserHelloContentVoV3> getB1() {
        return b1;
    }

    public java.util.List<UserHelloContentVoV3> getC1() {
        return c1;
    }
}
