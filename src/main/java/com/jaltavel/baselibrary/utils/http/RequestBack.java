/*
 * Adapts RequestCallback results to one of three callback shapes, chosen by the constructor. Each
 * constructor sets at most one field. The no-argument constructor sets none, so both methods then
 * do nothing but log on failure.
 */
package com.jaltavel.baselibrary.utils.http;

import app.common.Logger;

//请求返回
public class RequestBack implements RequestCallback {

    private CallbackIntString callbackStrInt;
    private CallbackStringIntInt callbackStrIntInt;
    private CallbackObjectStrIntInt callbackObjStrIntInt;

    public RequestBack() {

    }

    public RequestBack(CallbackIntString callback) {
        this.callbackStrInt = callback;
    }

    public RequestBack(CallbackStringIntInt callback) {
        this.callbackStrIntInt = callback;
    }

    public RequestBack(CallbackObjectStrIntInt callback) {
        this.callbackObjStrIntInt = callback;
    }

    @Override
    public void onFail(String msg, int code, int flag) {
        // Every failure is logged, including the codes that are not forwarded.
        Logger.info("当前登录返回信息:" + code + " msg:" + msg);
        //code 为 2 或 7 时不回调
        if (code == 2 || code == 7) {
        } else {
            // The first non-null field wins, and only one is ever set.
            if (callbackStrInt != null) {
                callbackStrInt.onCallback(code, msg);
            } else if (callbackStrIntInt != null) {
                callbackStrIntInt.onCallback(msg, code, flag);
            } else if (callbackObjStrIntInt != null) {
                // A failure carries no data, so this shape receives null in place of it.
                callbackObjStrIntInt.onCallback(null, msg, code, flag);
            }
        }
    }

    @Override
    public void onSuccess(Object data, String msg, int code, int flag) {
        // The two shapes without an object parameter never see the response data.
        if (callbackStrInt != null) {
            callbackStrInt.onCallback(code, msg);
        } else if (callbackStrIntInt != null) {
            callbackStrIntInt.onCallback(msg, code, flag);
        } else if (callbackObjStrIntInt != null) {
            callbackObjStrIntInt.onCallback(data, msg, code, flag);
        }
    }
}
