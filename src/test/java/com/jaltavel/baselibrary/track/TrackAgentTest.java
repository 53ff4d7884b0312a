/*
 * Drives TrackAgent and TrackAgent2 against the Tracking and UMConfigure classes. Their static
 * fields record each call as a string and hold the OAID those classes hand back. Both agents keep
 * static isInit and lastInitTime fields, which @Before resets reflectively together with the
 * recorded calls and the two cached OAID settings. Every delayed step runs on the paused main
 * looper. Cases advance its clock with idle to reach exact times such as 2500 ms or 5000 ms, then
 * check what was recorded and cached.
 */
package com.jaltavel.baselibrary.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;

import com.reyun.tracking.sdk.Tracking;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import app.common.AppSettings2;

@RunWith(RobolectricTestRunner.class)
public class TrackAgentTest {

    @Before
    public void freshState() {
        // Without this reset, an init from an earlier test would still count as recent, and the
        // three-second duplicate guard would drop this test's init.
        for (Class<?> agent : new Class<?>[]{TrackAgent.class, TrackAgent2.class}) {
            ReflectionHelpers.setStaticField(agent, "isInit", false);
            ReflectionHelpers.setStaticField(agent, "lastInitTime", 0L);
        }
        // Clears recorded calls and sets the OAID Tracking will return. Both cached OAID settings
        // start from the same known value in every case.
        Tracking.recorded.clear();
        Tracking.deviceOaid = "7f3a-oaid";
        AppSettings2.INSTANCE.setNumberData("");
        AppSettings2.INSTANCE.setOaidByUmData("");
    }

    /** init runs on a new thread, which posts the delayed step to the main looper: wait for that post. */
    private static void awaitInitThread() throws InterruptedException {
        // Keeps waiting until an initWithKey call is recorded and the main looper has a task
        // queued. getNextScheduledTaskTime is zero while nothing is queued. At most 500 rounds of
        // 10 ms give up after about 5 s.
        for (int i = 0; i < 500 && (Tracking.recorded.stream().noneMatch(call -> call.startsWith("initWithKey"))
                || shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero()); i++) {
            Thread.sleep(10);
        }
    }

    private static void idle(long ms) {
        // idleFor moves the paused looper's clock forward by ms and runs every task that falls due
        // in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void initReadsTheReyunOaidAfterTheDelayAndCachesIt() throws Exception {
        TrackAgent.init("reyun-key", "ui7_leliao_xiaomi");
        awaitInitThread();
        // The thread has run, but the delayed OAID read has not, so getId still has no OAID.
        assertEquals("", TrackAgent.getId());
        // 2500 ms on the looper clock is enough to run the delayed read.
        idle(2500);
        assertEquals("7f3a-oaid", TrackAgent.getId());
        assertEquals("7f3a-oaid", AppSettings2.INSTANCE.getNumberData2());
        // TrackAgent calls preInit before initWithKeyAndChannelId, with the key and channel passed
        // to init.
        assertEquals(Arrays.asList("preInit reyun-key", "initWithKeyAndChannelId reyun-key ui7_leliao_xiaomi"), Tracking.recorded);
    }

    @Test
    public void aSecondInitWithinThreeSecondsIsDropped() throws Exception {
        TrackAgent.init("reyun-key", "ch");
        // This call comes right after the first one, inside three seconds, so it records nothing.
        // Only reyun-key appears below.
        TrackAgent.init("other-key", "ch");
        awaitInitThread();
        assertEquals(Arrays.asList("preInit reyun-key", "initWithKeyAndChannelId reyun-key ch"), Tracking.recorded);
    }

    @Test
    public void paymentReachesReyunFiveSecondsLater() throws Exception {
        TrackAgent.setPayment("order-1", "alipay", "CNY", 12.5f);
        // At 4999 ms the payment is not yet recorded. One more millisecond, at 5000 ms, releases
        // it, so the delay is exactly five seconds of looper time.
        idle(4999);
        assertFalse(Tracking.recorded.contains("setPayment order-1 alipay CNY 12.5"));
        idle(1);
        assertTrue(Tracking.recorded.contains("setPayment order-1 alipay CNY 12.5"));
    }

    @Test
    public void onAHuaweiDeviceAnAllZeroOaidIsNotCached() throws Exception {
        // Build.BRAND is changed reflectively, so the agent's brand check sees this value.
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "HUAWEI");
        Tracking.deviceOaid = "00000000-0000-0000-0000-000000000000";
        TrackAgent.init("reyun-key", "ch");
        awaitInitThread();
        idle(2500);
        // getId still returns the value Tracking gave, but NumberData2 keeps the value freshState
        // set.
        assertEquals("00000000-0000-0000-0000-000000000000", TrackAgent.getId());
        assertEquals("", AppSettings2.INSTANCE.getNumberData2());
    }

    @Test
    public void umengOaidIsFetchedFiveSecondsAfterStartingUmengAndCached() {
        // With isInit false, getOaidByUm has to start UMConfigure itself. The next assertion shows
        // it does so right away, inside the call.
        UMConfigure.isInit = false;
        UMConfigure.deviceOaid = "um-oaid";
        AtomicReference<String> got = new AtomicReference<>();
        TrackAgent.getOaidByUm(got::set);
        assertTrue(UMConfigure.isInit);
        // The callback has not run yet; it is posted to run 5000 ms later.
        assertNull(got.get());
        // After 5000 ms the callback gets UMConfigure's OAID, and the same value is stored as
        // OaidByUmData.
        idle(5000);
        assertEquals("um-oaid", got.get());
        assertEquals("um-oaid", AppSettings2.INSTANCE.getOaidByUmData2());
    }

    @Test
    public void secondAgentInitKeepsTheReyunOaidInTheUmengSlot() throws Exception {
        // TrackAgent2 reads the OAID from Tracking like TrackAgent does. It caches the OAID under
        // OaidByUmData instead of NumberData and records no preInit call.
        TrackAgent2.init(RuntimeEnvironment.getApplication(), "reyun-key", "ui7_leliao_xiaomi");
        awaitInitThread();
        assertEquals("", TrackAgent2.getId());
        idle(2500);
        assertEquals("7f3a-oaid", TrackAgent2.getId());
        assertEquals("7f3a-oaid", AppSettings2.INSTANCE.getOaidByUmData2());
        assertEquals(Arrays.asList("initWithKeyAndChannelId reyun-key ui7_leliao_xiaomi"), Tracking.recorded);
    }

    @Test
    public void trackPersonReportsTheUserAsAPayerFiveSecondsLater() {
        AppSettings2.INSTANCE.setMUserId(4711L);
        // trackPerson reports a payment whose order id is the current user id, 4711, with amount
        // 0.01. It reaches Tracking only after 5000 ms.
        TrackAgent2.trackPerson();
        idle(5000);
        assertTrue(Tracking.recorded.contains("setPayment 4711 aliipay CNY 0.01"));
    }
}
