package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask (the cashier can't be had here). Every payment answers
 * "6001" (the user cancelled): nothing is ever paid. Only a test's own call to
 * {@link #answerForTest(String)} may set another status.
 */
public class PayTask {
    private static String status = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", "6001".equals(status) ? "用户取消" : "");
        return result;
    }

    /** For tests only: the status the next payments answer; null puts back "6001". */
    public static void answerForTest(String resultStatus) {
        status = resultStatus == null ? "6001" : resultStatus;
    }
}
