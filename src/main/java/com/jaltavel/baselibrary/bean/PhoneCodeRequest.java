package com.jaltavel.baselibrary.bean;

/**
 * A request body posted to the server: the phone (a) an SMS code is asked for, and the app's channel (b).
 */
public class PhoneCodeRequest {
    /** a = the phone number, b = the app's channel type. */
    private String a;
    private String b;

    public PhoneCodeRequest() {
    }

    public PhoneCodeRequest(String a, String b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "PhoneCodeRequest{" + "a='" + a + '\'' + ", b='" + b + '\'' + '}';
    }
}
