package com.jaltavel.baselibrary.bean;

/**
 * The real-person verification sent for review: a = user id, b = the verification photo's stored path, c = the avatar's URL.
 */
public class UploadUserAuthData {
    private final long a;
    private final String b;
    private final String c;

    public UploadUserAuthData(long a, String b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public String toString() {
        return "UploadUserAuthData{" + "a=" + a + ", b='" + b + '\'' + ", c='" + c + '\'' + '}';
    }
}
