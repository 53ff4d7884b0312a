package com.jaltavel.baselibrary.bean;

/**
 * The signed-in user's own info: m1 the first-login time, reviewUser whether the account is under review, teenModel the teenager-mode state;
 * the profile editor's fields c job, d height, e birthday and location the city.
 */
public class UserInfo {
    private long m1;
    private boolean reviewUser;
    private int teenModel;
    private String c;
    private String d;
    private String e;
    private String location;

    public long getM1() {
        return m1;
    }

    public boolean isReviewUser() {
        return reviewUser;
    }

    public int getTeenModel() {
        return teenModel;
    }

    public String getC() {
        return c;
    }

    public String getD() {
        return d;
    }

    public String getE() {
        return e;
    }

    public String getLocation() {
        return location;
    }

    @Override
    public String toString() {
        return "UserInfo{" + "m1=" + m1 + ", reviewUser=" + reviewUser + ", teenModel=" + teenModel + ", c=" + c + ", d=" + d
                + ", e=" + e + ", location=" + location + "}";
    }
}
