/*
 * Drives four app pages under Robolectric against a StandInBackend that each test starts, signs in
 * as user 42 and stops again. Each test clicks a control on an opener activity, reads the Intent
 * it started, and builds the target activity from that same Intent. It then waits with the await,
 * rows and tap helpers shared from TaskCentrePagesTest until the page shows the expected rows or
 * the backend has logged a request. Purchases are checked through `ordered`, which scans user 42's
 * saved map for an order entry.
 */
package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.ui.activity.TaskCentrePagesTest.await;
import static zyxd.ycm.live.ui.activity.TaskCentrePagesTest.rows;
import static zyxd.ycm.live.ui.activity.TaskCentrePagesTest.tap;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonParser;
import com.leliao.liao.R;
import com.tencent.imsdk.conversation.IMConversationManagerTwo;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.chat.message.MessageSender;
import app.common.AppSettings2;
import backend.StandInBackend;
import zyxd.ycm.live.ui.view.RechargeDialogController;
import zyxd.ycm.live.ui.vip.VipActivity;

/** The VIP centre, the recharge page (every payment ends unpaid), the system notices and a topic's page, each from its opener. */
@RunWith(RobolectricTestRunner.class)
public class OtherPagesTest {
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        com.blankj.utilcode.util.LogUtils.getConfig();
        backend = new StandInBackend();
        backend.start();
        // Every test here reads user 42, so this id must match the one `ordered` looks up and the
        // account the push test logs in as.
        backend.signIn(42L);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * True when any saved key of user 42 starts with "order:" and its object has "b" equal to
     * goodsId and "paid" false. For example, the SVIP tap leaves such an entry with b 202. Every
     * order entry must carry both "b" and "paid": Gson returns null for a missing member, and the
     * getAs call on it then throws.
     */
    private boolean ordered(int goodsId) {
        return backend.user(42L).saved.entrySet().stream().anyMatch(e -> e.getKey().startsWith("order:")
                && e.getValue().get("b").getAsInt() == goodsId && !e.getValue().get("paid").getAsBoolean());
    }

    @Test
    public void aNonMembersStealthTapOffersTheVipCentreWhichOrdersAnOfferUnpaidAndAsksBeforeLeaving() throws Exception {
        // online stealth is a member's: a non-member's tap on the privacy page prompts to open VIP, and sends no switch
        ActivityPrivateSet host = Robolectric.buildActivity(ActivityPrivateSet.class).setup().get();
        ((android.view.ViewGroup) ((android.view.ViewGroup) host.findViewById(R.id.rowsPageList)).getChildAt(0)).getChildAt(1).performClick();
        // The latest dialog is the VIP prompt raised by the tap on the privacy row's switch, and
        // its button opens the VIP centre.
        ShadowDialog.getLatestDialog().findViewById(R.id.openVipBtn).performClick();
        // No "updateStealth" request may reach the backend, since the switch is refused before any
        // request is sent.
        assertFalse(backend.requests.contains("updateStealth"));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), next.getComponent().getClassName());
        // The page is built from the started Intent so that any extras the opener put on it reach
        // the VIP page.
        VipActivity page = Robolectric.buildActivity(VipActivity.class, next).setup().get();
        // The offers load from the backend after setup, so the row is awaited rather than read at
        // once.
        await(() -> rows(page).contains("获取SVIP会员"));
        tap(page, "获取SVIP会员");
        // The "commonUseCancel" request marks the point where the payment flow has run, and only
        // after it is the order entry checked.
        await(() -> backend.requests.contains("commonUseCancel"));
        assertTrue(ordered(202));

        // Leaving by back raises a confirmation dialog rather than closing the page, and the page
        // finishes only through that dialog's back text.
        page.onBackPressed();
        Dialog retain = ShadowDialog.getLatestDialog();
        retain.findViewById(R.id.vip_center_back_text).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void theRechargePageFromTheDialogPaysTheChosenOfferUnpaid() throws Exception {
        // A bare Activity is enough to host the recharge dialog, which only needs a window and a
        // place to start the next page from.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new RechargeDialogController().show(host);
        // The dialog appears after show returns, so its presence is awaited before its button is
        // looked up.
        await(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.rechargeMore).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), next.getComponent().getClassName());
        RechargeActivity page = Robolectric.buildActivity(RechargeActivity.class, next).setup().get();
        await(() -> rows(page).contains("3000金币 30元"));
        tap(page, "3000金币 30元");
        tap(page, "支付宝支付");
        // Row 1 keeps the tick on the chosen offer after the payment method is picked, so choosing
        // a method does not clear the offer choice.
        assertEquals("✓ 3000金币 30元", rows(page).get(1));
        tap(page, "立即充值");
        await(() -> backend.requests.contains("commonUseCancel"));
        // Goods id 2 is the one the backend records for the offer tapped above.
        assertTrue(ordered(2));
    }

    @Test
    public void theInAppPushOfASystemMessageOpensMyNotices() throws Exception {
        // Seeds one notice whose fields "a" and "b" later appear as a single row joined by a
        // newline, which is what the final wait looks for.
        backend.user(42L).saved.put("systemMessages", JsonParser.parseString("{a:[{a:'审核通过',b:'你的头像已通过审核'}]}").getAsJsonObject());
        AppSettings2.INSTANCE.setIsLogin(true);
        // The app is logged in as 42 and the conversation manager is started before the page is
        // built, so that incoming messages are watched.
        V2TIMManager.getInstance().login("42", "sig-42", null);
        IMConversationManagerTwo.getInstance().init();
        Activity host = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The login is switched only after the page exists, so the message sent next goes out
        // under this account to user 42.
        V2TIMManager.getInstance().login("administrator", "sig-admin", null);
        MessageSender.INSTANCE.sendCustomMessageData("{\"titleContent\":\"系统通知\",\"content\":\"头像审核通过\"}", "42", null, null);
        // Runs the callbacks posted to the main looper, so that the in-app push view is shown
        // before it is clicked.
        ShadowLooper.idleMainLooper();
        host.findViewById(R.id.pushInAppParent).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(SystemInfoActivity.class.getName(), next.getComponent().getClassName());
        SystemInfoActivity page = Robolectric.buildActivity(SystemInfoActivity.class, next).setup().get();
        await(() -> rows(page).contains("审核通过\n你的头像已通过审核"));
    }

    @Test
    public void aTopicOfTheSquareShowsItsDynamics() throws Exception {
        // Seeds a post by user 7 tagged with topic 5. Its "l" and "e" fields form the row awaited
        // on the topic page, and "p" is the owner id checked at the end.
        backend.user(7L).posts.add(JsonParser.parseString("{a:'d1',b:2,e:'去海边',l:'小明',p:7,a3:[{a:5,b:'旅行'}]}").getAsJsonObject());
        DynamicTopicSquareActivity square = Robolectric.buildActivity(DynamicTopicSquareActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView list = square.findViewById(R.id.topicSquareRl);
        await(() -> list.getAdapter().getItemCount() == 1);
        // Under Robolectric the list has no size until it is measured and laid out, and without
        // one findViewHolderForAdapterPosition returns null. The width is fixed at 1080 and the
        // height left unbounded, so every row gets a view.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(square).getNextStartedActivity();
        TopicDetailsActivity page = Robolectric.buildActivity(TopicDetailsActivity.class, next).setup().get();
        await(() -> rows(page).contains("小明：去海边"));
        // The topic title is the topic's name wrapped in "#" marks.
        assertEquals("#旅行#", ((android.widget.TextView) page.findViewById(R.id.topViewTitle)).getText().toString());
        // Row 0 is the post-count header, which is why the post itself is child 1 below.
        assertEquals("1条动态", rows(page).get(0));
        // the post opens with its poster as the owner
        ((android.view.ViewGroup) page.findViewById(R.id.rowsPageList)).getChildAt(1).performClick();
        // The default of 0 makes a missing "dynamicUserId" extra fail the check instead of passing
        // unnoticed.
        assertEquals(7L, shadowOf(page).getNextStartedActivity().getLongExtra("dynamicUserId", 0));
    }
}
