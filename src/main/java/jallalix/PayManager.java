/*
 * Creates a server order for a goods id, pays it through the Alipay SDK and reacts to the result.
 * startRecharge and startRechargeDelayed reset the shared retry counter and call createOrder or
 * createOrderSimple, which retry failed requests on the main handler. A successful order goes to
 * handleOrderResponse, which runs payV2 on a new thread and hands the result map to
 * handlePayResult. Success may be reported to tracking and EventBus and is passed once to the
 * listener stored by setPayCallback; any other status shows a toast and cancels the order.
 * retryCount and payCallback are static, and all payment flows share them.
 */
package jallalix;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.jaltavel.baselibrary.bean.OrderResponds;
import com.jaltavel.baselibrary.event.PaySuccess;
import com.jaltavel.baselibrary.track.TrackAgent;

import java.util.Map;

import callback.UpdateListener;

import le.OrderRefreshEvent;

import app.common.Logger;
import app.common.PageRegistry;
import app.common.ToastUtil;

import app.api.ApiCallback;
import app.api.ApiRequests;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.PayResult;

public abstract class PayManager {

    /**
     * Shared by both order paths and counted per attempt, including the first one; only
     * resetRetryCount sets it back.
     */
    private static int retryCount = 0;
    /**
     * Receives onUpdate(1) after a successful payment. It is cleared after any non-empty result,
     * so it fires at most once per setPayCallback.
     */
    private static UpdateListener payCallback;

    /**
     * Calls cancelOrder for the order number and posts an OrderRefreshEvent carrying the same
     * number only when that call succeeds.
     */
    private static void refreshOrder(String orderNo) {
        ApiRequests.cancelOrder(orderNo, new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int retcode) {
                super.onSuccess(data, msg, code, retcode);
                org.greenrobot.eventbus.EventBus.getDefault().post(new OrderRefreshEvent(orderNo));
            }
        });
    }

    private static void payWithAlipay(Activity activity, Object alipayInfo, OrderResponds response) {
        PayTask alipay = new PayTask(activity);
        // Runs on the thread started by handleOrderResponse, so payV2 and all of handlePayResult,
        // toasts and callback included, are called from that thread.
        Map<String, String> result = alipay.payV2(alipayInfo.toString(), true);
        handlePayResult(result, response);
    }

    private static void handlePayResult(Map result, OrderResponds response) {
        // A null or empty map returns before payCallback is cleared, so a stored listener stays
        // set for a later payment.
        if (result == null || result.size() <= 0) {
            return;
        }

        PayResult payResult = new PayResult(result);
        String resultInfo = payResult.getResult();
        String resultStatus = payResult.getResultStatus();
        // Only status "9000" counts as success. The other listed codes just pick a toast text, and
        // unknown codes get the generic one.
        if (TextUtils.equals(resultStatus, "9000")) {
            notifyPaySuccess(response);
            ToastUtil.show("支付成功");
            if (payCallback != null) {
                payCallback.onUpdate(1);
                payCallback = null;
            }
        } else {
            if (TextUtils.equals(resultStatus, "8000")) {
                ToastUtil.show("订单处理中");
            } else if (TextUtils.equals(resultStatus, "4000")) {
                ToastUtil.show("支付失败");
            } else if (TextUtils.equals(resultStatus, "5000")) {
                ToastUtil.show("请勿重复支付");
            } else if (TextUtils.equals(resultStatus, "6001")) {
                ToastUtil.show("支付取消");
            } else if (TextUtils.equals(resultStatus, "6002")) {
                ToastUtil.show("网络异常");
            } else if (TextUtils.equals(resultStatus, "6004")) {
                ToastUtil.show("网络延迟，稍后查询");
            } else {
                ToastUtil.show("支付异常");
            }
        }

        // Every non-success result that has an order response cancels that order by its getB()
        // value, whatever toast was shown.
        if (!TextUtils.equals(resultStatus, "9000") && response != null) {
            refreshOrder(String.valueOf(response.getB()));
        }
        payCallback = null;
        Logger.info("支付宝订单状态：" + resultInfo + " code:" + resultStatus);
    }

    protected static void resetRetryCount() {
        // Back to 0, so a new payment gets its retries (10 left a new order no retry at all).
        retryCount = 0;
    }

    protected static void startRechargeDelayed(Activity activity, int goodId, long delayMillis) {
        resetRetryCount();
        // Both entry points use order type 15. delayMillis goes to saveOrder unchanged on every
        // retry.
        createOrder(activity, CacheData.INSTANCE.getMUserId(), goodId, 15, delayMillis);
    }

    protected static void startRecharge(Activity activity, int goodId) {
        resetRetryCount();
        createOrderSimple(activity, CacheData.INSTANCE.getMUserId(), goodId, 15);
    }

    protected static void setPayCallback(UpdateListener callback) {
        payCallback = callback;
    }

    private static void handleOrderResponse(Activity activity, OrderResponds response) {
        // A null getC() ends the flow silently: no payment starts and payCallback keeps its value.
        final Object alipayInfo = response.getC();
        if (alipayInfo == null) {
            return;
        }
        boolean shouldReport = response.getE();
        // Cached because notifyPaySuccess reads it after payV2 returns, to decide whether to
        // report on the channel checked there.
        CacheData.INSTANCE.setUploadRecharge(shouldReport);
        Logger.info("是否进行付费上报：" + shouldReport);
        new Thread(() -> payWithAlipay(activity, alipayInfo, response)).start();
    }

    private static void createOrder(Activity activity, long userId, int goodId, int payType, long delayMillis) {
        // Incremented before the request, so after a reset the first attempt makes it 1. Attempts
        // 1 to 5 each schedule a retry when they fail, and a failed attempt 6 shows the server
        // message instead, giving six requests in all.
        retryCount++;
        ApiRequests.saveOrder(userId, goodId, payType, delayMillis, null, new ApiCallback() {
            private static void retryCreateOrder(Activity activity, long userId, int goodId, int payType, long delayMillis) {
                PayManager.createOrder(activity, userId, goodId, payType, delayMillis);
            }

            @Override
            public void onFail(String msg, int code, int retcode) {
                super.onFail(msg, code, retcode);
                if (PayManager.retryCount > 5) {
                    ToastUtil.show(msg);
                } else {
                    // The retry is posted to the main handler with a 1000 ms delay and reuses the
                    // same arguments.
                    PageRegistry.mainHandler.postDelayed(() -> retryCreateOrder(activity, userId, goodId, payType, delayMillis), 1000);
                }
            }

            @Override
            public void onSuccess(Object data, String msg, int code, int retcode) {
                super.onSuccess(data, msg, code, retcode);
                handleOrderResponse(activity, (OrderResponds) data);
            }
        });
    }

    private static void createOrderSimple(Activity activity, long userId, int goodId, int payType) {
        retryCount++;
        ApiRequests.saveGiftOrder(userId, goodId, payType, null, new ApiCallback() {
            private static void retryCreateOrderSimple(Activity activity, long userId, int goodId, int payType) {
                PayManager.createOrderSimple(activity, userId, goodId, payType);
            }

            @Override
            public void onFail(String msg, int code, int retcode) {
                super.onFail(msg, code, retcode);
                if (PayManager.retryCount > 5) {
                    ToastUtil.show(msg);
                } else {
                    // Follows the same retry rule as createOrder and shares retryCount, but has no
                    // delay argument.
                    PageRegistry.mainHandler.postDelayed(() -> retryCreateOrderSimple(activity, userId, goodId, payType), 1000);
                }
            }

            @Override
            public void onSuccess(Object data, String msg, int code, int retcode) {
                super.onSuccess(data, msg, code, retcode);
                handleOrderResponse(activity, (OrderResponds) data);
            }
        });
    }

    private static void reportPaymentSuccess(OrderResponds response) {
        if (response != null) {
            float amount = response.getD();
            // Reports getA() as a string with the fixed "alipay" method, CNY currency and getD()
            // as the amount, then posts PaySuccess for other listeners.
            TrackAgent.setPayment(AppUtil.toString(response.getA()), "alipay", "CNY", amount);
            org.greenrobot.eventbus.EventBus.getDefault().post(new PaySuccess());
        }
    }

    private static void notifyPaySuccess(OrderResponds response) {
        // On the channel picked by AppConfig's channel check, success is reported only if the flag
        // cached in handleOrderResponse is true. On every other channel it is always reported.
        if (AppConfig.isToutiaoChannel()) {
            if (CacheData.INSTANCE.getUploadRecharge()) {
                reportPaymentSuccess(response);
            }
        } else {
            reportPaymentSuccess(response);
        }
    }
}
