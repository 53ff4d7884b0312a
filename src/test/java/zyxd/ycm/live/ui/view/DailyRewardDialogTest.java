/*
 * Checks the reward red packet dialog against a backend that holds one task for user 42, with task
 * id 3 and a reward text the dialog splits into amount "20" and a unit. Opening the packet claims
 * the reward, shows the amount and closes the dialog after five seconds of looper time, reporting
 * one update. A second claim for the same task ends in a toast and no update. The delayed close of
 * an earlier dialog must leave a newer packet open. Packets and rewards pushed over IM must open
 * dialogs on home.
 */
package zyxd.ycm.live.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.common.AppSettings2;
import app.dialog.CommonDialog;
import backend.StandInBackend;
import com.leliao.liao.R;

/** The task-reward red packet: opening it claims the reward from the server, a second claim is refused. */
@RunWith(RobolectricTestRunner.class)
public class DailyRewardDialogTest {
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        com.blankj.utilcode.util.LogUtils.getConfig();
        backend = new StandInBackend();
        backend.start();
        backend.signIn(42L);
        // Lenient JSON with unquoted keys and single quotes. a=3 matches the task id passed to
        // showDailyRewardDialog, and the c text is what the dialog splits into amount and unit.
        backend.user(42L).profile.put("tasks", com.google.gson.JsonParser.parseString("[{a:3,b:'签到奖励',c:'20金币',g:1,group:'c'}]"));
        AppSettings2.INSTANCE.setMSex(1);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        testing.Await.until(done, 5000);
    }

    @Test
    public void openingThePacketClaimsTheRewardAndASecondClaimIsRefused() throws Exception {
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Integer> updates = new ArrayList<>();
        DailyRewardDialog packet = new DailyRewardDialog();
        // updates collects each value the dialog hands to the callback, so the test can count how
        // many claims reported back.
        CommonDialog dialog = packet.showDailyRewardDialog(page, 3, "签到奖励", updates::add);
        assertEquals("签到奖励", ((TextView) dialog.getView(R.id.rewardBagTitle)).getText().toString());
        dialog.getView(R.id.rewardBagKai).performClick();
        TextView gold = dialog.getView(R.id.rewardBagGold);
        // The claim is asynchronous, and the gold text turns to "20" only after the server
        // answers.
        await(() -> "20".contentEquals(gold.getText()));
        assertEquals("20", gold.getText().toString());
        assertEquals("金币", ((TextView) dialog.getView(R.id.rewardBagUnit)).getText().toString());
        assertEquals("金币已存入你的账户", ((TextView) dialog.getView(R.id.rewardBagTip)).getText().toString());
        // Moves the looper five seconds forward, the delay after which the claimed packet has
        // closed and reported the update value 1.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertFalse(packet.isDialogShowing());
        assertEquals(List.of(1), updates);

        // The same task id again. The backend now holds the saved key "claimed:3" from the first
        // claim, so this claim ends in a toast, the dialog closes and updates keeps its single
        // entry.
        CommonDialog again = packet.showDailyRewardDialog(page, 3, "签到奖励", updates::add);
        again.getView(R.id.rewardBagKai).performClick();
        await(() -> "奖励已领取".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("奖励已领取", ShadowToast.getTextOfLatestToast());
        assertFalse(packet.isDialogShowing());
        assertEquals(1, updates.size());
        assertTrue(backend.user(42).saved.containsKey("claimed:3"));
    }

    /** A pushed reward closed early leaves the packet shown after it open when its 5 s close comes due. */
    @Test
    public void anEarlierRewardsAutoCloseLeavesTheNextPacketOpen() {
        // A pushed reward dialog is shown and closed with its button first, using the same
        // DailyRewardDialog object that then shows the next packet.
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Integer> updates = new ArrayList<>();
        DailyRewardDialog packet = new DailyRewardDialog();
        packet.showTaskRewardDialog(page, new com.jaltavel.baselibrary.bean.GlobalPopupWindowMessageBody(), null)
                .getView(R.id.bagGetBtn).performClick();
        CommonDialog next = packet.showDailyRewardDialog(page, 3, "签到奖励", updates::add);
        // Five seconds lets the earlier dialog's close come due. The new packet must still show,
        // and nothing is reported because it was never opened.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertTrue(next.isShowing());
        assertEquals(List.of(), updates);
    }

    /** The server's IM pushes to the user at home: a task red packet, then a reward it granted. */
    @Test
    public void homeOpensThePushedRedPacketAndReward() throws Exception {
        // IM logs in as 42 and conversations are initialised before home is built, so home is
        // created while 42 is the IM user.
        com.tencent.imsdk.v2.V2TIMManager.getInstance().login("42", "sig-42", null);
        com.tencent.imsdk.conversation.IMConversationManagerTwo.getInstance().init(); // as after the app's IM login
        Robolectric.buildActivity(zyxd.ycm.live.ui.main.MainActivity.class).setup();
        // The IM login moves to user 1, who sends custom messages addressed to 42. Each message's
        // businessID selects the dialog home opens.
        com.tencent.imsdk.v2.V2TIMManager.getInstance().login("1", "sig-1", null);
        app.chat.message.MessageSender.INSTANCE.sendCustomMessageData(
                "{\"businessID\":\"TaskRedPacket\",\"body\":{\"taskId\":3,\"taskName\":\"签到奖励\"}}", "42", null, null);
        // Home creates the dialog itself, so the test finds it by scanning shown dialogs for the
        // packet's open button.
        await(() -> shown(R.id.rewardBagKai) != null);
        android.app.Dialog packet = shown(R.id.rewardBagKai);
        assertEquals("签到奖励", ((TextView) packet.findViewById(R.id.rewardBagTitle)).getText().toString());
        packet.findViewById(R.id.rewardBagKai).performClick();
        await(() -> backend.user(42).saved.containsKey("claimed:3"));
        assertTrue(backend.user(42).saved.containsKey("claimed:3"));

        // A GlobalPopupWindow body with itemNum "50" opens the reward dialog, whose coins view
        // shows "x50".
        app.chat.message.MessageSender.INSTANCE.sendCustomMessageData(
                "{\"businessID\":\"GlobalPopupWindow\",\"body\":{\"title\":\"恭喜\",\"subTitle\":\"金币\",\"itemNum\":\"50\"}}", "42", null, null);
        await(() -> shown(R.id.bagCoins) != null);
        assertEquals("x50", ((TextView) shown(R.id.bagCoins).findViewById(R.id.bagCoins)).getText().toString());
    }

    /**
     * Returns the first dialog that is still showing and contains the view id, or null. The
     * isShowing check is needed because Robolectric's list still holds dialogs that have since
     * closed.
     */
    private static android.app.Dialog shown(int viewId) {
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) return dialog;
        }
        return null;
    }
}
