package com.jaltavel.baselibrary.bean;

/**
 * A request body posted to the server: the user's profile fields the editor sets (c job, d height, e birthday);
 * a field left null is not sent.
 */
public class ModifyUserInfo {
    private final long a;
    private final String c;
    private final String d;
    private final String e;

    public ModifyUserInfo(long a, String c, String d, String e) {
        this.a = a;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    @Override
    public String toString() {
        return "ModifyUserInfo{" + "a=" + a + ", " + "c=" + c + ", " + "d=" + d + ", " + "e=" + e + "}";
    }
}
