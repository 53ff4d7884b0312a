/*
 * Opens MyWebPage through AppUtil.jumpToMyWebPage against a fresh backend with user 5 signed in.
 * Each test calls the page's JavaScript bridge directly with the WebPagesTest helpers rather than
 * running page script. The checks read the requests the backend logged, toasts, started intents
 * and the WebView's last loaded URL, where the app answers the page by loading a javascript: URL
 * such as javascript:successSetUp(). The gift and family tests also log into IM as different users
 * in turn, to see what the other side receives.
 */
package zyxd.ycm.live.web;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.leliao.liao.R;
import com.tencent.imsdk.v2.V2TIMManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.common.AppSettings2;
import backend.StandInBackend;
import zyxd.ycm.live.utils.AppUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.web.WebPagesTest.await;
import static zyxd.ycm.live.web.WebPagesTest.bridge;
import static zyxd.ycm.live.web.WebPagesTest.call;
import static zyxd.ycm.live.web.WebPagesTest.findWebView;
import static zyxd.ycm.live.web.WebPagesTest.keepsOut;

/** The generic H5 page (MyWebPage) opened through AppUtil.jumpToMyWebPage, and its "android" bridge. */
@RunWith(RobolectricTestRunner.class)
public class MyWebPageTest {
    private StandInBackend backend;
    /**
     * The root URL returned by backend.start(). Page URLs are built from it, e.g. base plus
     * "h5/reset.html".
     */
    private String base;
    /**
     * A plain activity that launches the pages; open reads back the intents it starts.
     */
    private Activity host;

    @Before
    public void setUp() throws Exception {
        com.blankj.utilcode.util.LogUtils.getConfig();
        backend = new StandInBackend();
        base = backend.start();
        backend.signIn(5L);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Takes the intent that jumpToMyWebPage starts from host and asserts it targets MyWebPage. It
     * then builds the page from that intent, so its extras are the ones the app set.
     */
    private MyWebPage open(String url, String title) {
        AppUtil.jumpToMyWebPage(host, url, title, false);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(MyWebPage.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MyWebPage.class, intent).setup().get();
    }

    @Test
    public void accountDeletionIsAppliedForThenWithdrawn() throws Exception {
        MyWebPage page = open(base + "h5/reset.html", "注销");
        WebView webView = findWebView(page.getWindow().getDecorView());
        assertEquals(base + "h5/reset.html", shadowOf(webView).getLastLoadedUrl());
        // With an empty reason the bridge answers at once with a toast. The second call carries a
        // reason and reaches the backend.
        call(bridge(webView), "applyLogout", 5, "");
        assertEquals("请至少选择一个注销理由", ShadowToast.getTextOfLatestToast());
        call(bridge(webView), "applyLogout", 5, "不想用了");
        // The bridge reports success by loading javascript:successRevoke() into the WebView, which
        // is the signal the test waits for.
        await(() -> "javascript:successRevoke()".equals(shadowOf(webView).getLastLoadedUrl()));
        assertTrue(backend.requests.contains("applyLogout"));
        call(bridge(webView), "recalledLogout", 5);
        // Withdrawing closes the page, so isFinishing is what the test waits on before checking
        // the request and the toast.
        await(page::isFinishing);
        assertTrue(backend.requests.contains("recalledLogout"));
        assertEquals("已撤销成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setsTheCallPriceAndOpensAppPagesAndProfiles() throws Exception {
        MyWebPage page = open(base + "h5/price.html", "设置价格");
        WebView webView = findWebView(page.getWindow().getDecorView());
        // The price JSON a=5 goes to the backend as the setVideoConfig request, under a different
        // name from the bridge method.
        call(bridge(webView), "setVisualConfig", "{\"a\":5}");
        await(() -> "javascript:successSetUp()".equals(shadowOf(webView).getLastLoadedUrl()));
        assertTrue(backend.requests.contains("setVideoConfig"));
        call(bridge(webView), "toUserInfoPage", 9);
        Intent profile = shadowOf(page).getNextStartedActivity();
        assertEquals("zyxd.ycm.live.ui.activity.PersonaHomeActivity", profile.getComponent().getClassName());
        // The user id passed to the bridge arrives as the long extra "userId".
        assertEquals(9L, profile.getLongExtra("userId", 0));
        // Opens another MyWebPage, with the given URL in the "myWebUrl" extra.
        call(bridge(webView), "launchWebPage", "", base + "h5/rank.html", true);
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(MyWebPage.class.getName(), web.getComponent().getClassName());
        assertEquals(base + "h5/rank.html", web.getStringExtra("myWebUrl"));
        call(bridge(webView), "jumpToVerifyInAppPage");
        assertEquals(zyxd.ycm.live.ui.activity.VerifyCentreActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Jumping to the verify centre also finishes this page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void sharesHandsAppDataBacksInsideThePageAndCloses() throws Exception {
        MyWebPage page = open(base + "h5/a.html", "活动");
        WebView webView = findWebView(page.getWindow().getDecorView());
        call(bridge(webView), "shareUrl", base + "h5/invite.html", "1", "邀请", "来聊天", "");
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Object bridge = bridge(webView);
        // getAppData is reached by reflection on the bridge object and returns JSON whose userId
        // is the signed-in user 5.
        JSONObject data = new JSONObject((String) bridge.getClass().getMethod("getAppData").invoke(bridge));
        assertEquals(5L, data.getLong("userId"));
        // keepsOut is true for the foreign host, whose URL then shows up as an ACTION_VIEW intent,
        // and false for a page under base.
        assertTrue(keepsOut(webView, "https://other.example/x")); // another site opens in the browser, without the bridge
        assertEquals(Intent.ACTION_VIEW, shadowOf(page).getNextStartedActivity().getAction());
        assertFalse(keepsOut(webView, base + "h5/b.html"));
        // Two history entries give the WebView a page to go back to, so the back press goes back
        // once in the WebView instead of finishing.
        shadowOf(webView).pushEntryToHistory(base + "h5/a.html");
        shadowOf(webView).pushEntryToHistory(base + "h5/b.html");
        page.onBackPressed();
        assertFalse(page.isFinishing());
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        // The looper is idled after h5Back before the finish check.
        call(bridge, "h5Back");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void giftFromThePanelIsPaidAndReachesTheReceiverAsAGiftMessage() throws Exception {
        com.tencent.imsdk.manager.BaseManager.getInstance().reset();
        V2TIMManager.getInstance().login("5", "sig-5", null);
        // A package with a=50 is the sender's balance. The first panel row costs 10 per its label,
        // so sending it leaves 40.
        backend.user(5L).profile.put("package", com.google.gson.JsonParser.parseString("{\"a\":50}"));
        backend.user(5L).profile.put("stealth", new com.google.gson.JsonPrimitive(1)); // the sender is hidden
        MyWebPage page = open(base + "h5/gift.html", "礼物");
        WebView webView = findWebView(page.getWindow().getDecorView());
        // The panel for receiver 9 opens asynchronously, so the test waits on isShowing.
        call(bridge(webView), "showGiftPanel", "9");
        zyxd.fish.chat.gift.GiftPanel panel = page.findViewById(R.id.mGiftPanel);
        await(panel::isShowing);
        LinearLayout rows = panel.findViewById(R.id.giftPanelList);
        assertEquals("玫瑰 10金币", ((TextView) rows.getChildAt(0)).getText().toString());
        rows.getChildAt(0).performClick();
        panel.findViewById(R.id.giftPanelSend).performClick();
        await(() -> "javascript:sendGiftSuccess()".equals(shadowOf(webView).getLastLoadedUrl()));
        assertEquals(40, backend.user(5L).profile.get("package").getAsJsonObject().get("a").getAsLong());
        // a gift shows the hidden sender: stealth is off, and the notice says so
        android.app.Dialog notice = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("您的在线隐身已取消", ((TextView) notice.findViewById(R.id.cancelHideTxt)).getText().toString());
        assertEquals(0, backend.user(5L).profile.get("stealth").getAsInt());
        // the sender's chat with the receiver shows the gift as a gift
        AppUtil.startChatActivity(9L, "小红", "");
        Intent chat = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LinearLayout messages = Robolectric.buildActivity(zyxd.fish.chat.ui.SingleChatActivity.class, chat).setup().get().findViewById(R.id.chatPageMessages);
        assertEquals("我：[收到礼物]", ((TextView) messages.getChildAt(0)).getText().toString());

        // Moving the IM login to 9 gives the receiver's view: the first conversation is with 5,
        // and its last message is a custom element whose data contains "chatGift".
        V2TIMManager.getInstance().login("9", "sig-9", null);
        com.tencent.imsdk.conversation.Conversation fromA = com.tencent.imsdk.conversation.ConversationManager.getInstance().getConversationList().get(0);
        assertEquals("5", fromA.getC2cUserID());
        assertTrue(new String(((com.tencent.imsdk.message.CustomElement) fromA.getLastMessage().getMessageBaseElements().get(0)).getData()).contains("chatGift"));
    }

    @Test
    public void familyGroupAddSendsTheAdminAsTheMemberToAdd() throws Exception {
        // An array, so the handler lambda can store the request JSON the backend receives.
        com.google.gson.JsonObject[] sent = {null};
        backend.on("familyGroupAdd", (srv, user, req) -> sent[0] = req);
        MyWebPage page = open(base + "h5/family.html", "家族");
        call(bridge(findWebView(page.getWindow().getDecorView())), "familyGroupAdd", 9L);
        await(() -> sent[0] != null);
        // a holds the signed-in user 5, and b is the JSON list holding the member 9 passed to the
        // bridge.
        assertEquals(5L, sent[0].get("a").getAsLong());
        assertEquals("[9]", sent[0].get("b").toString());
    }

    @Test
    public void familyChatOpensTheGroupsChatWhoseTextReachesTheGroup() throws Exception {
        com.tencent.imsdk.manager.BaseManager.getInstance().reset();
        V2TIMManager.getInstance().login("9", "sig-9", null);
        // User 9 first sends to group G1, so 9 has a G1 conversation whose unread count is checked
        // at the end.
        app.chat.message.MessageSender.INSTANCE.sendCustomJsonMessage(null, "G1", "{\"join\":1}");
        V2TIMManager.getInstance().login("5", "sig-5", null);
        MyWebPage page = open(base + "h5/family.html", "家族");
        // The group id "G1" is among the bridge arguments, and the chat page is built from the
        // intent the app then starts.
        call(bridge(findWebView(page.getWindow().getDecorView())), "launchFamilyChat", 0, "我的家族", 2, "G1", 3L);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent opened = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        zyxd.fish.chat.ui.SingleChatActivity chat = Robolectric.buildActivity(zyxd.fish.chat.ui.SingleChatActivity.class, opened).setup().get();
        ((android.widget.EditText) chat.findViewById(R.id.chatPageInput)).setText("大家好");
        chat.findViewById(R.id.chatPageSend).performClick();
        LinearLayout messages = chat.findViewById(R.id.chatPageMessages);
        assertEquals("我：大家好", ((TextView) messages.getChildAt(messages.getChildCount() - 1)).getText().toString());
        V2TIMManager.getInstance().login("9", "sig-9", null);
        // The conversation id is "group_" plus the group id. One unread message means the text
        // from 5 reached 9.
        assertEquals(1, com.tencent.imsdk.manager.BaseManager.getInstance().getConversation("group_G1").getUnreadMessageCount());
    }
}
