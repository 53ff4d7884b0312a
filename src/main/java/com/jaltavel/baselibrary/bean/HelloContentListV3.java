package com.jaltavel.baselibrary.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's greetings (myHelloContentListV3): a..d = the review state shown for the voice, photo, text and
 * gesture greetings; b1 = the photo greetings, b2 = how many photo greetings are allowed, b3 = the tip shown at
 * that limit.
 */
public class HelloContentListV3 {
    private String a;
    private String b;
    private String c;
    private String d;
    private List<UserHelloContentVoV3> b1;
    private int b2;
    private String b3;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public String getC() {
        return c;
    }

    public String getD() {
        return d;
    }

    public List<UserHelloContentVoV3> getB1() {
        return b1 == null ? new ArrayList<>() : b1;
    }

    public int getB2() {
        return b2;
    }

    public String getB3() {
        return b3 == null ? "" : b3;
    }
}
