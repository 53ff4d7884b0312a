/*
 * Checks the first-recharge offer and the recharge dialog against a backend with user 5 signed in.
 * The test instance subscribes to the default EventBus in setUp, so every RechargeSuccessEvent
 * posted lands in paid, and it unregisters in tearDown. Payment results come from PayTask's test
 * answer: with none set the orders stay unpaid and are cancelled, and with "9000" the recharge
 * dialog closes and posts a success event. The answer is reset to null after each test so it does
 * not carry into the next.
 */
package zyxd.ycm.live.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.jaltavel.baselibrary.event.RechargeSuccessEvent;
import com.leliao.liao.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.StandInBackend;
import jallalix.FirstPayGift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first-recharge and recharge dialogs (types 12/13): unpaid by default, the paid path only when the test says so. */
@RunWith(RobolectricTestRunner.class)
public class RechargeDialogsTest {
    private StandInBackend backend;
    /**
     * Filled only by onPaid, so an empty list after a payment attempt means no success event was
     * posted.
     */
    private final List<RechargeSuccessEvent> paid = new ArrayList<>();

    @Subscribe
    public void onPaid(RechargeSuccessEvent e) { paid.add(e); }

    @Before
    public void setUp() throws Exception {
        com.blankj.utilcode.util.LogUtils.getConfig();
        backend = new StandInBackend();
        backend.start();
        backend.signIn(5L);
        // Registered after the backend starts, so an event from any dialog built in the test
        // reaches this instance.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        PayTask.answerForTest(null);
        backend.stop();
    }

    /**
     * Package-private helper. It runs only the main-looper tasks already due on each round,
     * without moving the clock forward, then sleeps 20 ms. It gives up silently after 5000 ms.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void firstRechargeOfferIsShownAndItsPaymentsStayUnpaid() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The offer dialog appears only after the query answers, so the test waits for
        // Robolectric's latest dialog.
        FirstPayGift.queryFirstPayGift(activity);
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("金币x200", ((android.widget.TextView) dialog.findViewById(R.id.chargeFirstBag1)).getText().toString());
        // WeChat (the server's default): the H5 pay page opens, the order stays unpaid
        dialog.findViewById(R.id.rechargeGotoPay).performClick();
        // peek leaves the intent queued, so the next line can take it and check that it is a VIEW
        // intent.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        // Alipay: the stand-in cancels, the order is cancelled, the dialog stays
        dialog.findViewById(R.id.rechargeAli).performClick();
        dialog.findViewById(R.id.rechargeGotoPay).performClick();
        // The backend logs each request name. "commonUseCancel" appearing means the app cancelled
        // the order after the payment went unanswered.
        await(() -> backend.requests.contains("commonUseCancel"));
        assertTrue(backend.requests.contains("commonUseCancel"));
        assertTrue(dialog.isShowing());
        assertTrue(paid.isEmpty());
    }

    @Test
    public void rechargeDialogPaidByTheTestClosesAndTellsTheApp() throws Exception {
        // Set before the dialog is built, so the payment call returns "9000", the answer this test
        // treats as paid.
        PayTask.answerForTest("9000");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new RechargeDialogController().show(activity);
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView list = dialog.findViewById(R.id.rechargeDialogRl);
        // The dialog's list holds three recharge options from the backend.
        assertEquals(3, list.getAdapter().getItemCount());
        dialog.findViewById(R.id.rechargeAli).performClick();
        dialog.findViewById(R.id.rechargeGotoPay).performClick();
        await(() -> !paid.isEmpty());
        // The success event carries type 0. The event and the close are awaited separately,
        // because waiting for one does not prove the other.
        assertEquals(0, paid.get(0).getType());
        await(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void closingTheRechargeDialogOffersTheTaskCentre() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new RechargeDialogController().show(activity);
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog recharge = ShadowDialog.getLatestDialog();
        // Closing the recharge dialog shows a second dialog, which becomes the latest one, and its
        // cancel button starts the daily reward page.
        recharge.findViewById(R.id.rechargeClose).performClick();
        Dialog retain = ShadowDialog.getLatestDialog();
        assertFalse(recharge.isShowing());
        View cancel = retain.findViewById(R.id.dialogCancel);
        cancel.performClick();
        assertEquals(zyxd.ycm.live.ui.activity.DailyRewardActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
