package com.jaltavel.baselibrary.bean;

/**
 * The signed-in user's own info: m1 the first-login time, reviewUser whether the account is under review, teenModel the teenager-mode state.
 */
public class UserInfo {
    private long m1;
    private boolean reviewUser;
    private int teenModel;

    public long getM1() {
        return m1;
    }

    public boolean isReviewUser() {
        return reviewUser;
    }

    public int getTeenModel() {
        return teenModel;
    }

    @Override
    public String toString() {
        return "UserInfo{" + "m1=" + m1 + ", reviewUser=" + reviewUser + ", teenModel=" + teenModel + "}";
    }
}
