/*
 * Exercises the conversation layer through a local backend and the IM login switch. A case logs in
 * as the sender, sends, then logs in as the receiver to read the conversations the sends produced.
 * login registers the same id with both V2TIMManager and the backend. @Before resets BaseManager
 * and starts a new backend, and @After stops it. Static stores the cases rely on, such as the
 * secretary store and the logout helper, are reset inside the cases that use them. Main-thread
 * work is run by idling the looper, or by waitFor when the result comes from another thread.
 */
package com.tencent.imsdk.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.leliao.liao.R;
import com.tencent.imsdk.manager.BaseManager;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.chat.SecretaryMessageManager;
import app.chat.message.MessageSender;
import app.common.AppSettings2;
import backend.StandInBackend;
import jallalix.ImLoginHelper;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.activity.SecretaryActivity;
import zyxd.ycm.live.ui.main.MainActivity;

/** The conversation list, its long-press sheet, intimacy, the secretary and the IM login, through the IM stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ConversationListTest {
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        com.blankj.utilcode.util.LogUtils.getConfig();
        // Clears IM state left by an earlier test, so conversations only come from this test's
        // sends.
        BaseManager.getInstance().reset();
        backend = new StandInBackend();
        backend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * The IM login uses the signature "sig-" plus the id with no callback. backend.signIn makes
     * the backend answer HTTP requests as the same user.
     */
    private void login(long id) {
        V2TIMManager.getInstance().login(String.valueOf(id), "sig-" + id, null);
        backend.signIn(id);
    }

    /** With a page in front and the IM session started for 1002, 1001 sends it a text. */
    private AppCompatActivity textFrom1001InTheForeground(String text) {
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The registered current activity is where the in-app banner is attached, so banner views
        // are found on page.
        app.common.PageRegistry.setCurrentActivity(page);
        AppSettings2.INSTANCE.setLogin(true);
        app.common.AppConfig.isForeground = true;
        login(1002);
        IMConversationManagerTwo.getInstance().init(); // as after the app's IM login
        V2TIMManager.getInstance().login("1001", "sig-1001", null); // 1001 sends; the app's user stays 1002
        MessageSender.INSTANCE.sendMessage2(V2TIMManager.getMessageManager().createTextMessage(text), "1002", null, null);
        // Logging back in as 1002 makes the text arrive as received by the app's user. Idling then
        // runs the posted banner work.
        login(1002);
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /**
     * Each round moves the looper clock 50 ms and sleeps 20 ms, until done or about 5 s of wall
     * time.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /**
     * Builds a new IMConversation around the stored Conversation on every call. A later call
     * therefore reads the current stored state, and it returns null once the conversation is gone.
     */
    private static IMConversation with(String conversationId) {
        for (Conversation c : ConversationManager.getInstance().getConversationList()) {
            if (c.getConversationKey().getConversationID().equals(conversationId)) {
                IMConversation item = new IMConversation();
                item.setConversation(c);
                return item;
            }
        }
        return null;
    }

    /**
     * Opens a new long-press sheet, taps the given button in the latest dialog, and idles so the
     * action's posted work runs.
     */
    private static void tapInSheet(AppCompatActivity page, IMConversation item, int id) {
        new ConversationLongCkDialog(page, item).show();
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void imLoginFetchesTheSignatureThenLogsInAndKeepsTheChatUsersInfo() throws Exception {
        jallalix.LogoutHelper.reset();
        // Logs out once after reset, so connectIm starts from an ended session.
        jallalix.LogoutHelper.logout(null); // the previous session ended
        login(1001);
        // 1001's profile gets Talk = "1". The last assertion expects 1001's friend info to report
        // it as isHasTalk.
        BaseManager.getInstance().getSelfProfile().getCustomUserInfoString().put("Talk", "1".getBytes());
        // 1001 sends to 42, then the backend serves 42, so 42 will have a chat with 1001 after
        // login.
        MessageSender.INSTANCE.sendMessage2(V2TIMManager.getMessageManager().createTextMessage("hi"), "42", null, null);
        backend.signIn(42L);
        // With the stored signature cleared, connectIm has to fetch one first. The new signature
        // must start with "sig-42-".
        CacheData.INSTANCE.setMSig("");
        ImLoginHelper.connectIm();
        // The login and the intimacy list request finish off the main thread, so the test waits
        // for both.
        waitFor(() -> "42".equals(V2TIMManager.getInstance().getLoginUser()) && backend.requests.contains("requestIntimacyInfoListV2"));
        assertEquals("42", V2TIMManager.getInstance().getLoginUser());
        assertTrue(CacheData.INSTANCE.getMSig().startsWith("sig-42-"));
        assertTrue(backend.requests.contains("requestIntimacyInfoListV2"));
        assertTrue(com.tencent.imsdk.v2.IMFriendsInfoManager2.getFriendInfo("1001").isHasTalk());
    }

    @Test
    public void textFromAShowsInBsListAndTheSheetPinsMarksReadAndDeletes() {
        login(1001);
        // 1001 sends plain text to 1002 and a JSON text to 1003, then the test reads as 1002.
        MessageSender.INSTANCE.sendMessage2(V2TIMManager.getMessageManager().createTextMessage("hi"), "1002", null, null);
        MessageSender.INSTANCE.sendMessage2(V2TIMManager.getMessageManager().createTextMessage("{\"x\":1}"), "1003", null, null);
        login(1002);
        IMConversation fromA = with("1001");
        // isConversation returns 1 when the conversation's peer is the id given.
        assertEquals(1, IMConversationManager.isConversation(fromA.getConversation(), "1001"));
        assertEquals("hi", ConversationUtil.getConversationLastContent(fromA));
        // One received and unopened message gives an unread count of 1.
        assertEquals(1, fromA.getUnreadMessageCount());

        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        page.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        // Each tap reopens the sheet on the same wrapper, so pin and mark-read both act on fromA.
        tapInSheet(page, fromA, R.id.conversationTopBt);
        assertTrue(fromA.isPinned());
        tapInSheet(page, fromA, R.id.conversationReadBt);
        assertEquals(0, fromA.getUnreadMessageCount());

        // Delete opens a confirm dialog, and only its sure button removes the conversation, after
        // which with returns null.
        tapInSheet(page, fromA, R.id.conversationDeleteBt);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定删除这条对话？", ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        confirm.findViewById(R.id.btn_sure).performClick();
        assertNull(with("1001"));
    }

    @Test
    public void listSortsPinnedFirstThenNewestAndHidesUnknownPayloads() throws Exception {
        login(1001);
        MessageSender.INSTANCE.sendMessage2(V2TIMManager.getMessageManager().createTextMessage("old"), "1002", null, null);
        login(1003);
        // Waits over a second so 1003's message has a later time than 1001's.
        Thread.sleep(1100);
        MessageSender.INSTANCE.sendMessage2(V2TIMManager.getMessageManager().createTextMessage("{\"x\":1}"), "1002", null, null);
        login(1002);
        IMConversation older = with("1001");
        IMConversation newer = with("1003");
        List<IMConversation> list = new ArrayList<>(java.util.Arrays.asList(older, newer));
        // With nothing pinned, the newer conversation (1003) must sort first.
        ConversationUtil.startSortConversation(list, 1);
        assertEquals(newer, list.get(0));
        // A JSON text with no known payload shows the upgrade prompt as last content.
        assertEquals("对方发来消息，请升级到最新版本查看此消息", ConversationUtil.getConversationLastContent(newer));
        // A custom element whose businessID is TacitQA parses to an empty string.
        assertEquals("", ConversationUtil.startParse(new com.tencent.imsdk.message.Message(
                new com.tencent.imsdk.message.CustomElement("{\"businessID\":\"TacitQA\"}".getBytes()))));
        // Once pinned, the older conversation sorts first despite its older message.
        IMAgentManager.setPinned(older);
        ConversationUtil.startSortConversation(list, 1);
        assertEquals(older, list.get(0));
    }

    @Test
    public void intimacyOfTheChatUsersIsFetchedAndKept() throws Exception {
        JsonObject sent = new JsonObject();
        sent.addProperty("1001", 3);
        // The backend's saved sentGifts for user 1002 gives 1001 the value 3, which is the
        // expected intimacy below.
        backend.user(1002L).saved.put("sentGifts", sent);
        login(1001);
        MessageSender.INSTANCE.sendMessage2(V2TIMManager.getMessageManager().createTextMessage("hi"), "1002", null, null);
        login(1002);
        IntimacyTaskManager.getInstance().loginOut();
        boolean[] done = {false};
        // addTask fetches intimacy for the listed conversations and then runs the callback. The
        // wait needs both the callback and a stored entry for 1001.
        GuardManager.getInstance().addTask(Collections.singletonList(with("1001").getConversation()), () -> done[0] = true);
        waitFor(() -> done[0] && GuardManager.getInstance().queryIntimacyInfo("1001") != null);
        assertEquals(3, GuardManager.getInstance().queryIntimacyInfo("1001").getIntimacyNum());
        IMConversation conversation = with("1001");
        // updateConversation copies the stored intimacy onto a new wrapper, giving 3.
        ConversationUtil.updateConversation(conversation);
        assertEquals(3, conversation.getIntimacyNum());
    }

    @Test
    public void secretaryMessageGoesToTheStoreTheChatTabAndThePage() {
        login(1001);
        IMConversationManagerTwo.getInstance().init(); // as after the app's IM login
        // The secretary store is cleared, so the title, count and page rows come only from this
        // message.
        SecretaryMessageManager.getInstance().clear();
        // The message is sent as system_secretary to 1001, and then 1001 logs back in to receive
        // it.
        V2TIMManager.getInstance().login("system_secretary", "sig", null);
        MessageSender.INSTANCE.sendCustomMessageData("{\"msgTitle\":\"Welcome\",\"msgContent\":\"hello there\"}", "1001", null, null);
        login(1001);
        assertEquals("Welcome", SecretaryMessageManager.getInstance().getLatestTitle());
        // isConversation returns 0 when the id does not match the conversation's peer.
        assertEquals(0, IMConversationManager.isConversation(with("system_secretary").getConversation(), "old_system_secretary"));

        // The tab extra opens MainActivity on the chat tab, where the secretary row lives.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tab", MainActivity.TAB_CHAT)).setup().get();
        TextView row = home.findViewById(R.id.chatSecretary);
        assertEquals("系统小秘书：Welcome (1)", row.getText().toString());
        row.performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        while (opened != null && !SecretaryActivity.class.getName().equals(opened.getComponent().getClassName())) opened = shadowOf(home).getNextStartedActivity();
        SecretaryActivity page = Robolectric.buildActivity(SecretaryActivity.class, opened).setup().get();
        LinearLayout rows = page.findViewById(R.id.system_content_container);
        // Exactly one stored secretary message gives one row.
        assertEquals(1, rows.getChildCount());
        assertEquals("hello there", ((TextView) rows.getChildAt(0).findViewById(R.id.systemContent)).getText().toString());
        assertEquals("系统小秘书", ((TextView) page.findViewById(R.id.topViewTitle)).getText().toString());
        assertFalse(((TextView) rows.getChildAt(0).findViewById(R.id.systemTime)).getText().toString().isEmpty());
        // Opening SecretaryActivity brings the secretary unread count to 0.
        assertEquals(0, SecretaryMessageManager.getInstance().getUnreadCount());
    }

    @Test
    public void newTextShowsTheInAppBannerAndATapOpensTheChat() {
        AppCompatActivity page = textFrom1001InTheForeground("hi");
        assertEquals("hi", ((TextView) page.findViewById(R.id.pushInAppMsg)).getText().toString());
        assertEquals("回复", ((TextView) page.findViewById(R.id.pushInAppReply)).getText().toString());

        page.findViewById(R.id.pushInAppParent).performClick();
        // Tapping the banner removes it from the page's view tree and starts the chat activity.
        assertNull(page.findViewById(R.id.pushInAppParent));
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals("zyxd.fish.chat.ui.SingleChatActivity", open.getComponent().getClassName());

        // the chat page: the message shows and is read; a text and a press-to-talk voice message reach 1001
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.MODIFY_AUDIO_SETTINGS,
                android.Manifest.permission.RECORD_AUDIO);
        // The chat page is built from the banner's intent after the storage and audio permissions
        // are granted.
        zyxd.fish.chat.ui.SingleChatActivity chat = Robolectric.buildActivity(zyxd.fish.chat.ui.SingleChatActivity.class, open).setup().get();
        LinearLayout messages = chat.findViewById(R.id.chatPageMessages);
        assertEquals("hi", ((TextView) messages.getChildAt(0)).getText().toString());
        // Opening the chat marks 1001's conversation read, and a new wrapper shows 0.
        assertEquals(0, with("1001").getUnreadMessageCount());
        ((android.widget.EditText) chat.findViewById(R.id.chatPageInput)).setText("hello back");
        chat.findViewById(R.id.chatPageSend).performClick();
        View voice = chat.findViewById(R.id.chatPagePressVoice);
        long now = android.os.SystemClock.uptimeMillis();
        // A down and an up at the same point send one voice message. It becomes the third row,
        // after "hi" and "hello back".
        voice.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, 200, 0));
        voice.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 10, 200, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("我：[语音]", ((TextView) messages.getChildAt(2)).getText().toString());
        // sliding up cancels the next one: nothing is sent
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        voice.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, 200, 0));
        // The move goes from y 200 up to y 50, so this press ends cancelled and sends nothing.
        voice.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_MOVE, 10, 50, 0));
        voice.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 10, 50, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Read as 1001: 1002's conversation has 2 unread, the text and the one voice message. The
        // cancelled press added none.
        V2TIMManager.getInstance().login("1001", "sig-1001", null);
        assertEquals(2, with("1002").getUnreadMessageCount());
        assertEquals("hello back", ((com.tencent.imsdk.message.TextElement) with("1002").getConversation().getMessages().get(1).getMessageBaseElements().get(0)).getTextContent());
    }

    @Test
    public void aPlainTextNamingFateAngelShowsAsAnOrdinaryBanner() {
        // The text contains "FateAngel" but is plain text, so the banner shows it unchanged.
        AppCompatActivity page = textFrom1001InTheForeground("FateAngel hi");
        assertEquals("FateAngel hi", ((TextView) page.findViewById(R.id.pushInAppMsg)).getText().toString());
        // The banner manager is a shared instance, so cancelPending clears any queued banner
        // before the next test.
        jallalix.InAppPushManager.getInstance().cancelPending();
    }
}
