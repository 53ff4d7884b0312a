package jallalix;

import android.app.Activity;

import callback.UpdateListener;

/**
 * Starts a payment for a goods id. Pay type 15 is Alipay (PayManager: the listener hears 1 once
 * paid); 11 is WeChat, paid on the WeChat H5 pay page (H5PayManager: the order is checked when the
 * user comes back, and the listener is not called). A payment that doesn't go through never
 * reaches the listener.
 */
public class PaymentLauncher extends PayManager {
    public static void startPay(Activity activity, int goodsId, int payType, UpdateListener listener) {
        if (payType == 11) {
            H5PayManager.startPayPolling(activity, goodsId, 0);
        } else {
            setPayCallback(listener);
            startRecharge(activity, goodsId);
        }
    }

    /** Same as startPay. */
    public static void pay(Activity activity, int goodsId, int payType, UpdateListener listener) {
        startPay(activity, goodsId, payType, listener);
    }

    /** A paying page opens: no WeChat H5 pay page is pending for it yet. */
    public static void onPageCreate() {
        H5PayManager.resetPendingCount();
    }

    /** A paying page comes back to the front (maybe from the WeChat H5 pay page): the pending order is checked. */
    public static void onPageResume() {
        H5PayManager.checkPayResult();
    }

    /** A paying page goes: a late Alipay answer no longer reaches it. */
    public static void onPageDestroy() {
        setPayCallback(null);
    }
}
