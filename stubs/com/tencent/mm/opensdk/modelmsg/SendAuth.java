package com.tencent.mm.opensdk.modelmsg;

/**
 * Stand-in for the WeChat OpenSDK's sign-in request (WeChat can't be had here): the scope and
 * state a WeChat authorisation asks with.
 */
public final class SendAuth {
    private SendAuth() {
    }

    public static class Req {
        public String scope;
        public String state;
    }
}
