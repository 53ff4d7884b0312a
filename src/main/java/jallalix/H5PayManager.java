/*
 * Creates a payment order on the server, opens the returned pay page in an external browser and
 * later checks that order's state, reporting a paid order to TrackAgent. startPayPolling resets
 * the retry count and pending flag, then requestOrder calls saveOrder and retries until the sixth
 * failure. A successful order goes through handleOrderResponse, which stores the amount and order
 * id before openPayBrowser sets payResultPending. checkPayResult consumes that flag once and
 * queries the stored order. All state is static, so every caller shares one pending order.
 */
package jallalix;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.jaltavel.baselibrary.bean.OrderResponds;
import com.jaltavel.baselibrary.bean.OrderStateRespond;
import com.jaltavel.baselibrary.track.TrackAgent;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.common.Logger;
import app.common.PageRegistry;
import app.common.ToastUtil;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.utils.AppUtil;

public abstract class H5PayManager {

    // number of order requests made since the last start
    private static int payRetryAttempt = 0;
    /**
     * Amount and order id of the last opened page, set together in handleOrderResponse and never
     * cleared, so checkPayResult reuses them only while payResultPending is set.
     */
    private static String pendingOrderNumber = null;
    private static float pendingPayAmount = 0f;
    // set once the pay page was opened in the browser
    private static boolean payResultPending = false;
    private static int pendingLoops = 0;

    public static void checkPayResult() {
        Logger.info("请求h5支付 checkResult:" + payResultPending);
        if (!payResultPending) {
            return;
        }
        // Cleared before querying so a repeated call does not query the same order again.
        payResultPending = false;
        Logger.info("请求h5支付 checkResult:" + pendingPayAmount + " " + pendingOrderNumber);
        // A zero amount or empty id skips the query even though the flag was already consumed.
        if (pendingPayAmount > 0f && !TextUtils.isEmpty(pendingOrderNumber)) {
            queryPayOrder(pendingPayAmount, pendingOrderNumber);
        }
    }

    public static void queryPayOrder(final float amount, final String orderId) {
        Logger.info("请求h5支付:" + amount + " orderId:" + orderId);
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        ApiRequests.requestOrderState(orderId, null, new ApiCallback() {
            @Override
            public void onFail(String error, int httpCode, int bizCode) {
                super.onFail(error, httpCode, bizCode);
                Logger.info("请求h5支付 订单支付异常：" + error + " code:" + httpCode);
            }

            @Override
            public void onSuccess(Object data, String error, int httpCode, int bizCode) {
                super.onSuccess(data, error, httpCode, bizCode);
                OrderStateRespond state = (OrderStateRespond) data;
                Logger.info("请求h5支付 订单支付成功：" + state.toString());
                // Only a paid state is tracked; other states and failures are only logged, and
                // nothing retries the query.
                if (state.isPaid()) {
                    trackPayment(amount, orderId);
                }
            }
        });
    }

    protected static int getPendingCount() {
        return pendingLoops;
    }

    protected static void startPayPolling(Activity activity, int payType, long activityId) {
        // Gives each start its own budget of six saveOrder calls and drops any pending check from
        // an earlier page.
        payRetryAttempt = 0;
        payResultPending = false;
        requestOrder(activity, CacheData.INSTANCE.getMUserId(), payType, activityId);
    }

    protected static void resetPendingCount() {
        pendingLoops = 0;
    }

    protected static void incrementPendingCount() {
        pendingLoops++;
    }

    private static void openPayBrowser(Activity activity, String url) {
        try {
            Uri uri = Uri.parse(url);
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            // Set only after startActivity returns, so when no app opens the URL the exception
            // path leaves no pending check.
            payResultPending = true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.info("请求h5支付,starBrow");
        }
    }

    private static void handleOrderResponse(Activity activity, OrderResponds responds, int payType) {
        // Without pay info the method returns before the upload-recharge flag is stored.
        if (responds.getPayInfo() == null) {
            return;
        }
        boolean isUploadRecharge = responds.isUploadRecharge();
        CacheData.INSTANCE.setUploadRecharge(isUploadRecharge);
        Logger.info("是否进行付费上报：" + isUploadRecharge);
        try {
            Object urlData = responds.getPayInfo();
            // Only a String pay info is treated as a URL; any other type opens nothing.
            if (urlData instanceof String) {
                String payUrl = urlData.toString();
                pendingPayAmount = responds.getAmount();
                pendingOrderNumber = AppUtil.toString(responds.getOrderId());
                openPayBrowser(activity, payUrl);
                Logger.info("请求h5支付：");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.info("请求h5支付,异常：");
        }
    }

    private static void requestOrder(Activity activity, long userId, int payType, long activityId) {
        // Counted before the request: the first call makes it 1, and onFail retries while it is 1
        // to 5, so the sixth failed request shows its error and stops.
        payRetryAttempt++;
        ApiRequests.saveOrder(userId, payType, 16, activityId, null, new ApiCallback() {
            @Override
            public void onFail(String error, int httpCode, int bizCode) {
                super.onFail(error, httpCode, bizCode);
                Logger.info("请求h5支付：失败：" + error);
                if (payRetryAttempt > 5) {
                    ToastUtil.show(error);
                    return;
                }
                // Retries after one second on the main handler with the same arguments.
                PageRegistry.mainHandler.postDelayed(() -> requestOrder(activity, userId, payType, activityId), 1000);
            }

            @Override
            public void onSuccess(Object data, String message, int httpCode, int bizCode) {
                super.onSuccess(data, message, httpCode, bizCode);
                Logger.info("请求h5支付：成功：" + data.toString());
                handleOrderResponse(activity, (OrderResponds) data, payType);
            }
        });
    }

    private static void trackPayment(float actual, String orderId) {
        // Reports the order with a fixed "weixinpay" method and CNY currency.
        TrackAgent.setPayment(orderId, "weixinpay", "CNY", actual);
    }
}
