package jallalix;

import android.app.Dialog;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.alipay.sdk.app.PayTask;
import com.jaltavel.baselibrary.bean.GuardInfo;
import com.leliao.liao.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.common.AppSettings2;
import app.common.PageRegistry;
import backend.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The guard purchase: package, then pay from balance or recharge first; the payment stand-in answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class GuardManagerTest {
    private StandInBackend backend;
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        com.blankj.utilcode.util.LogUtils.getConfig();
        backend = new StandInBackend();
        backend.start();
        AppSettings2.INSTANCE.setMSex(1);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // An AppCompat theme on the activity that hosts the dialogs.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        // Registered as the current page so the purchase code has an activity to open dialogs and
        // pages on.
        PageRegistry.setCurrentActivity(activity);
    }

    @After
    public void tearDown() {
        PayTask.answerForTest(null);
        backend.stop();
    }

    /**
     * Clicks in the most recent dialog and then runs posted main-thread work, so the next dialog
     * is showing before the next click.
     */
    private static void click(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void rechargeWithAlipay() throws Exception {
        // One pay item; the third argument of openGuardDialog is 10 here and 100 in the balance
        // test, and 10 leads to the recharge dialog.
        GuardInfo info = new GuardInfo(1, Collections.singletonList("6:a:60:50:x"), 0, false);
        new GuardManager().openGuardDialog(activity, 5, 10L, info, 0);
        click(R.id.guardOptionsSure);
        click(R.id.guardPayAli);
        click(R.id.guardRechargeSure);
        // Waits for whichever request ends the flow: the cancel of an unpaid order, or the guard
        // being opened.
        PayManagerTest.await(() -> backend.requests.contains("commonUseCancel") || backend.requests.contains("openGuard"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shortBalanceRechargeLeftUnpaidOpensNoGuard() throws Exception {
        rechargeWithAlipay();
        // The order is saved before payment, yet without a paid answer no guard is opened.
        assertTrue(backend.requests.contains("saveOrderGift"));
        assertFalse(backend.requests.contains("openGuard"));
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rechargePaidInTheTestOpensTheGuard() throws Exception {
        PayTask.answerForTest("9000");
        rechargeWithAlipay();
        PayManagerTest.await(() -> ShadowToast.showedToast("恭喜！成功开通守护！"));
        assertTrue(ShadowToast.showedToast("恭喜！成功开通守护！"));
        assertTrue(backend.requests.contains("openGuard"));
    }

    @Test
    public void refusingAnInviteTellsTheServerAndTheListener() throws Exception {
        List<Integer> updates = new ArrayList<>();
        new GuardManager().refuseGuardInvite(activity, 5, 20, updates::add);
        // The listener is expected to get 1 once the server has the refusal.
        PayManagerTest.await(() -> !updates.isEmpty());
        assertTrue(backend.requests.contains("rejectGuard"));
        assertEquals(Integer.valueOf(1), updates.get(0));
    }

    @Test
    public void enoughBalancePaysFromItWithoutAPayment() throws Exception {
        GuardInfo info = new GuardInfo(1, Collections.singletonList("6:a:60:50:x"), 0, false);
        new GuardManager().openGuardDialog(activity, 5, 100L, info, 0);
        click(R.id.guardOptionsSure);
        click(R.id.guardConfirmSure);
        PayManagerTest.await(() -> ShadowToast.showedToast("恭喜！成功开通守护！"));
        assertTrue(ShadowToast.showedToast("恭喜！成功开通守护！"));
        assertTrue(backend.requests.contains("openGuard"));
        // Paying from the balance creates no order of either kind.
        assertFalse(backend.requests.contains("saveOrderGift") || backend.requests.contains("saveOrders"));
    }

    @Test
    public void wechatRechargeOpensTheH5PayPageAndOpensNoGuard() throws Exception {
        GuardInfo info = new GuardInfo(1, Collections.singletonList("6:a:60:50:x"), 0, false);
        new GuardManager().openGuardDialog(activity, 5, 10L, info, 0);
        click(R.id.guardOptionsSure);
        // With no Alipay tap, the recharge goes to an H5 page opened by intent instead of PayTask.
        click(R.id.guardRechargeSure);
        PayManagerTest.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        String url = shadowOf(activity).getNextStartedActivity().getDataString();
        // The URL must start with the base server from the system property plus h5/pay/; the URL
        // is also the failure message.
        assertTrue(url, url.startsWith(System.getProperty("leliao.base.server") + "h5/pay/"));
        assertFalse(backend.requests.contains("openGuard"));
    }

    @Test
    public void theHomePageGuardEntranceOpensThePurchase() throws Exception {
        // The viewer is user 10, and the page shown is user 5's, who offers the guard.
        backend.signIn(10L);
        backend.user(5L).profile.put("guardInfo", com.google.gson.JsonParser.parseString("{\"guard\":1,\"guardPayItem\":[\"6:a:60:50:x\"]}"));
        android.app.Activity page = Robolectric.buildActivity(zyxd.ycm.live.ui.activity.PersonaHomeActivity.class,
                new android.content.Intent().putExtra("userId", 5L)).setup().get();
        PayManagerTest.await(() -> page.findViewById(R.id.personGuardEntrance).getVisibility() == android.view.View.VISIBLE);
        page.findViewById(R.id.guardEntranceClick).performClick();
        click(R.id.guardOptionsSure);
        // User 10 holds no package here, and the options are expected to lead to the recharge
        // dialog.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.guardRechargeSure) != null);
    }

    @Test
    public void aGuardPaidFromTheBalanceTakesTheCoinsAndIsRefusedWhenTooFew() throws Exception {
        backend.signIn(10L);
        backend.user(10L).profile.put("sex", new com.google.gson.JsonPrimitive(1));
        backend.user(10L).profile.put("package", com.google.gson.JsonParser.parseString("{\"a\":80}"));
        backend.user(5L).profile.put("guardInfo", com.google.gson.JsonParser.parseString("{\"guard\":1,\"guardPayItem\":[\"6:a:60:50:x\"]}"));
        android.app.Activity page = Robolectric.buildActivity(zyxd.ycm.live.ui.activity.PersonaHomeActivity.class,
                new android.content.Intent().putExtra("userId", 5L)).setup().get();
        PayManagerTest.await(() -> page.findViewById(R.id.personGuardEntrance).getVisibility() == android.view.View.VISIBLE);
        // Two purchases in a row: the first succeeds, and the second gets the shortage toast from
        // the server.
        for (String answer : new String[]{"恭喜！成功开通守护！", "金币不足"}) {
            // the page keeps the balance it was opened with (80): the second guard is the server's to refuse
            page.findViewById(R.id.guardEntranceClick).performClick();
            click(R.id.guardOptionsSure);
            // The confirm text shows the 80-coin balance and a 50-coin charge on both passes.
            assertEquals("当前余额80金币，本次将扣除50金币",
                    ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.guardConfirmText)).getText().toString());
            click(R.id.guardConfirmSure);
            PayManagerTest.await(() -> ShadowToast.showedToast(answer));
            assertTrue(ShadowToast.showedToast(answer));
            // 80 − 50 = 30 after the first purchase, and the refused second one leaves it at 30.
            assertEquals(30, backend.user(10L).profile.get("package").getAsJsonObject().get("a").getAsInt());
        }
    }
}
