/*
 * Turns an HttpResult into a RequestBack call. A null result is reported through onFail as a
 * network error with code 0. Result code 0 goes to onSuccess with the data and msg, and any other
 * code goes to onFail with the server's msg and code. The three overloads share this flow and
 * differ in their parameters, in which log level they use for server failures, and in whether flag
 * is forwarded.
 */
package com.jaltavel.baselibrary.utils.http;

import android.app.Activity;

import com.jaltavel.baselibrary.bean.HttpResult;

import app.common.CommonUtils;
import app.common.Logger;

public class RequestManagerBack {

    /**
     * With a null back nothing is called. A code-0 result with a null back falls into the last
     * branch, where the null check stops it.
     */
    protected static void callback(final Activity activity, HttpResult httpResult, RequestBack back, String preinfo, Throwable t, Object obj) {
        if (httpResult == null) {
            if (back != null) {
                // The throwable's message goes only to the log. The callback always receives the
                // fixed network-error text.
                String info = preinfo + "数据加载失败";
                if (t != null) {
                    info += " error:" + t.getMessage();
                }
                Logger.info(info);
                // Every network failure is passed on to the failure callback. A network failure
                // arrives with code 0, the same code as a success, and a CallbackIntString
                // receives both through the same method.
                back.onFail("网络异常，请稍后重试！", 0, 0);
            }
        } else if (httpResult.getCode() == 0 && back != null) {
            // Example: code 0 with a data list leads to onSuccess(data, msg, 0, 0).
            String info = preinfo + "数据加载成功：";
            Logger.info(info + httpResult.toString());
            back.onSuccess(httpResult.getData(), httpResult.getMsg(), httpResult.getCode(), 0);
        } else {
            if (back != null) {
                String info = preinfo + "数据加载失败:" + httpResult.getMsg();
                if (t != null) {
                    info += " error:" + t.getMessage();
                }
                Logger.info(info);
                // The server code is passed on unchanged, so codes 2 and 7 reach
                // RequestBack.onFail, which logs them and does not forward them.
                back.onFail(httpResult.getMsg(), httpResult.getCode(), 0);
            }
        }
    }

    /**
     * Same flow without the Activity. Server failures log at debug level instead of info, and a
     * null result with a throwable is logged twice.
     */
    protected static void callback(HttpResult httpResult, RequestBack back, String preinfo, Throwable t, Object obj) {
        if (httpResult == null) {
            if (back != null) {
                String info = preinfo + "数据加载失败";
                if (t != null) {
                    info += " error:" + t.getMessage();
                    Logger.debug("錯誤1：" + info);
                }
                Logger.info(info);
                // As in the other two overloads, every network failure is passed on here.
                back.onFail("网络异常，请稍后重试！", 0, 0);
            }
        } else if (httpResult.getCode() == 0 && back != null) {
            String info = preinfo + "数据加载成功：";
            Logger.info(info + httpResult.toString());
            back.onSuccess(httpResult.getData(), httpResult.getMsg(), httpResult.getCode(), 0);
        } else {
            if (back != null) {
                String info = preinfo + "数据加载失败:" + httpResult.getMsg();
                if (t != null) {
                    info += " error:" + t.getMessage();
                }
                Logger.debug("錯誤2：" + info);
                back.onFail(httpResult.getMsg(), httpResult.getCode(), 0);
            }
        }
    }

    /**
     * Same as the first overload, but it forwards flag to
     * both success and failure. The other overloads always pass 0.
     */
    protected static void callback(HttpResult httpResult, RequestBack back, String preinfo, Throwable t, Object obj, int flag) {
        // The flag is also passed on the network-failure path, where the other overloads send 0.
        if (httpResult == null) {
            if (back != null) {
                String info = preinfo + "数据加载失败";
                if (t != null) {
                    info += " error:" + t.getMessage();
                    Logger.debug("錯誤1：" + info);
                }
                Logger.info(info);
                back.onFail("网络异常，请稍后重试！", 0, flag);
            }
        } else if (httpResult.getCode() == 0 && back != null) {
            String info = preinfo + "数据加载成功：";
            Logger.info(info + httpResult.toString());
            back.onSuccess(httpResult.getData(), httpResult.getMsg(), httpResult.getCode(), flag);
        } else {
            if (back != null) {
                String info = preinfo + "数据加载失败:" + httpResult.getMsg();
                if (t != null) {
                    info += " error:" + t.getMessage();
                }
                Logger.debug("錯誤2：" + info);
                back.onFail(httpResult.getMsg(), httpResult.getCode(), flag);
            }
        }
    }
}
