/*
 * Drives PayManager's recharge flow and H5PayManager's order polling under Robolectric, against a
 * StandInBackend signed in as user 42. Results are watched three ways: EventBus events gathered in
 * events, integers handed to the pay callback gathered in updates, and toasts or Tracking records.
 * Each test starts a flow, then calls await, which keeps running the main looper so that results
 * posted back from background work are delivered before the asserts. PayTask.answerForTest sets
 * the payment answer, and tearDown clears it so that one test's answer does not carry into the
 * next.
 */
package jallalix;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;

import com.alipay.sdk.app.PayTask;
import com.jaltavel.baselibrary.event.PaySuccess;
import com.reyun.tracking.sdk.Tracking;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.StandInBackend;
import le.OrderRefreshEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Alipay and H5 payment flows against the stand-in backend: unpaid by default. */
@RunWith(RobolectricTestRunner.class)
public class PayManagerTest {
    /**
     * A fresh backend is started and signed in by setUp and stopped by tearDown; its requests list
     * names each endpoint the code under test called.
     */
    private StandInBackend backend;
    /**
     * Both subscribers add to this list in arrival order, so index 0 is the first event posted
     * while the test was registered.
     */
    private final List<Object> events = new ArrayList<>();
    /**
     * Values passed to PayManager's pay callback; if the list stays empty, the caller was never
     * told of a payment.
     */
    private final List<Integer> updates = new ArrayList<>();

    @Subscribe
    public void onRefresh(OrderRefreshEvent e) { events.add(e); }

    @Subscribe
    public void onPaid(PaySuccess e) { events.add(e); }

    @Before
    public void setUp() throws Exception {
        com.blankj.utilcode.util.LogUtils.getConfig();
        backend = new StandInBackend();
        backend.start();
        backend.signIn(42L);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Null clears whatever answer a test set, so the next test starts from the default answer.
        PayTask.answerForTest(null);
        backend.stop();
    }

    /**
     * Loops for at most about 5 seconds of wall time, each round running every due main-looper
     * task and then sleeping 20 ms. It returns quietly on timeout, so the assertions that follow
     * are what report a failure.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void cancelledAlipayShowsFailureAndCancelsTheOrder() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The method reference passes each callback value into updates.
        PayManager.setPayCallback(updates::add);
        PayManager.startRecharge(activity, 7);
        await(() -> !events.isEmpty());
        assertTrue(events.get(0) instanceof OrderRefreshEvent);
        // The expected order number is "NO", then the cached user id, then "_1"; a cached id of 42
        // gives NO42_1.
        assertEquals("NO" + zyxd.ycm.live.data.CacheData.INSTANCE.getMUserId() + "_1", ((OrderRefreshEvent) events.get(0)).getOrderNo());
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        // The cancelled payment must also have sent the cancel request to the backend.
        assertTrue(backend.requests.contains("commonUseCancel"));
        // A cancelled payment must not reach the pay callback.
        assertTrue(updates.isEmpty());
    }

    @Test
    public void paidAnswerSetByTheTestNotifiesTheCaller() throws Exception {
        // The test sets this answer before starting; the asserts below require the flow to treat
        // it as paid.
        PayTask.answerForTest("9000");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PayManager.setPayCallback(updates::add);
        PayManager.startRechargeDelayed(activity, 7, 0);
        await(() -> !updates.isEmpty());
        // One more idle runs any tasks posted after the callback fired, such as the toast, before
        // they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(1), updates.get(0));
        assertTrue(events.get(0) instanceof PaySuccess);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedOrderIsRetriedFiveTimesThenShowsTheMessage() throws Exception {
        // Every saveOrderGift request is refused with code 3 and this message, so each try,
        // including every retry, fails.
        backend.on("saveOrderGift", (srv, user, req) -> { throw new StandInBackend.Refused(3, "下单失败"); });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PayManager.startRecharge(activity, 7);
        // The loop runs at most six rounds, one for the first request and one for each of five
        // retries, and stops early once any toast has shown.
        for (int i = 0; i < 6 && ShadowToast.shownToastCount() == 0; i++) {
            // each refusal is answered: its retry waits a second on the main looper, or the last one's message shows
            await(() -> ShadowToast.shownToastCount() > 0 || shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > SystemClock.uptimeMillis());
            // Moving the looper clock on by one second lets the retry that is waiting fire.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        // Six requests are expected: 1 first try plus 5 retries.
        assertEquals(6, backend.requests.stream().filter("saveOrderGift"::equals).count());
        assertEquals("下单失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void h5OrderOpensThePayPageAndAnUnpaidOrderIsNotRecorded() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        H5PayManager.startPayPolling(activity, 3, 0);
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        String url = shadowOf(activity).getNextStartedActivity().getDataString();
        // The page URL must start with the base server system property followed by h5/pay/; the
        // URL itself is the failure message.
        assertTrue(url, url.startsWith(System.getProperty("leliao.base.server") + "h5/pay/"));
        // Copy-on-write because the handler adds order numbers while the test thread polls the
        // list.
        List<String> asked = new java.util.concurrent.CopyOnWriteArrayList<>();
        // The handler is set after the page opened. It answers state 0 for "b" and records the
        // order number it was asked about.
        backend.on("orderState", (srv, user, req) -> {
            asked.add(req.get("b").getAsString());
            return java.util.Collections.singletonMap("b", 0);
        });
        H5PayManager.checkPayResult();
        await(() -> !asked.isEmpty());
        // The order number polled must be the last path segment of the page URL.
        assertEquals(url.substring(url.lastIndexOf('/') + 1), asked.get(0)); // the order number
        // Six seconds on the looper clock let any follow-up polls run before the check that
        // nothing was recorded with weixinpay.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue(Tracking.recorded.stream().noneMatch(r -> r.contains("weixinpay")));
    }

    @Test
    public void paidH5OrderSetByTheTestIsRecorded() throws Exception {
        // Answers paid: the asked order number is echoed in "a" and "b" is set to 1.
        backend.on("orderState", (srv, user, req) -> {
            com.google.gson.JsonObject paid = new com.google.gson.JsonObject();
            paid.addProperty("a", req.get("b").getAsString());
            paid.addProperty("b", 1);
            return paid;
        });
        H5PayManager.queryPayOrder(6f, "NO0_9");
        await(() -> {
            // Each round also moves the looper clock on six seconds, so scheduled re-queries run.
            ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
            return Tracking.recorded.stream().anyMatch(r -> r.contains("NO0_9"));
        });
        // If this fails, the failure message lists every recorded entry.
        assertTrue(Tracking.recorded.toString(), Tracking.recorded.stream().anyMatch(r -> r.contains("NO0_9") && r.contains("weixinpay")));
    }
}
