package app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jaltavel.baselibrary.bean.FamilyGiftUser;
import com.jaltavel.baselibrary.bean.Gift;
import com.jaltavel.baselibrary.bean.Gold;
import com.jaltavel.baselibrary.bean.VideoMatchCancel;
import com.tencent.imsdk.conversation.Conversation;
import com.tencent.imsdk.conversation.ConversationManager;
import com.tencent.imsdk.conversation.IMAgent;
import com.tencent.imsdk.conversation.IMAgentManager;
import com.tencent.imsdk.conversation.IMConversation;
import com.tencent.imsdk.manager.BaseManager;
import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.v2.IMFriendsInfoManager2;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.call.CallInviteMessageParser;
import app.call.CallObjCallbackHolder;
import app.chat.message.CustomMessageDispatcher;
import app.chat.message.MessageSender;
import app.common.AppConfigHolder;
import app.common.AppSettings2;
import callback.SendCallback;
import event.ChannelStore;

@RunWith(RobolectricTestRunner.class)
public class ChatImTest {
    private final List<Object> events = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    private backend.StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        com.blankj.utilcode.util.LogUtils.getConfig();
        backend = new backend.StandInBackend();
        backend.start();
        BaseManager.getInstance().reset();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        backend.stop();
    }

    private void login(long id) {
        V2TIMManager.getInstance().login(String.valueOf(id), "sig-" + id, null);
        backend.signIn(id);
    }

    private static Conversation conversationWith(String id) {
        for (Conversation c : ConversationManager.getInstance().getConversationList()) {
            if (c.getConversationKey().getConversationID().equals(id)) return c;
        }
        return null;
    }

    private static class Result implements SendCallback {
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<V2TIMMessage> sent = new AtomicReference<>();
        int failCode;

        @Override
        public void onSuccess(V2TIMMessage o) {
            sent.set(o);
            done.countDown();
        }

        @Override
        public void onFail(int code, String desc) {
            failCode = code;
            done.countDown();
        }
    }

    @Test
    public void textFromAShowsUnreadInBsListAndMarkReadClearsIt() {
        login(1001);
        Result result = new Result();
        MessageSender.INSTANCE.sendMessage2(V2TIMManager.getMessageManager().createTextMessage("hi"), "1002", null, result);
        assertNotNull(result.sent.get());
        assertEquals("hi", result.sent.get().getOfflinePushInfo().getDesc());

        login(1002);
        Conversation fromA = conversationWith("1001");
        assertEquals(1, fromA.getUnreadMessageCount());
        IMAgent.setRead("1001", 1);
        assertEquals(0, fromA.getUnreadMessageCount());
    }

    @Test
    public void sendingWithoutReceiverFailsWithTheSdkCode() {
        login(1001);
        Result result = new Result();
        MessageSender.INSTANCE.sendCustomMessageData("{}", "", "", result);
        assertEquals(BaseManager.ERR_INVALID_PARAMETERS, result.failCode);
    }

    @Test
    public void deleteRemovesTheConversationAndTellsTheList() {
        login(1001);
        MessageSender.INSTANCE.sendCustomJsonMessage("1002", null, "{\"a\":1}");
        IMConversation conversation = new IMConversation();
        conversation.setConversation(conversationWith("1002"));

        IMAgentManager.setPinned(conversation);
        assertTrue(conversation.isPinned());
        IMAgentManager.deleteConversation(conversation);

        assertNull(conversationWith("1002"));
        ChannelStore last = (ChannelStore) events.stream().filter(e -> e instanceof ChannelStore).reduce((a, b) -> b).get();
        assertEquals(1, last.getType());
        assertEquals(conversation, last.getData());
    }

    @Test
    public void familyGiftReachesTheRouterAndMarksMyGift() throws Exception {
        login(1002);
        MessageSender.INSTANCE.sendCustomJsonMessage(null, "G1", "{\"join\":1}");
        login(1001);
        Gold gold = new Gold();
        FamilyGiftUser me = new FamilyGiftUser();
        me.setUserId(1002);
        me.setName("B");
        gold.setSendGiftUserList(new ArrayList<>(Arrays.asList(me)));
        Gift gift = new Gift();
        gift.setC("rose");
        Result result = new Result();
        MessageSender.INSTANCE.sendGiftWithUsers(gold, gift, 1, null, "G1", null, result);
        assertTrue(result.done.await(5, TimeUnit.SECONDS));
        assertEquals("[礼物]", result.sent.get().getOfflinePushInfo().getDesc());

        login(1002);
        AppConfigHolder.setSendGift(false);
        CustomMessageDispatcher.INSTANCE.dispatchCustomMessage(result.sent.get());
        assertTrue(AppConfigHolder.isSendGift());
        assertEquals(1, conversationWith("G1").getUnreadMessageCount());
    }

    @Test
    public void recentCloseMatchPushIsPostedAsEvent() {
        login(1002);
        com.tencent.imsdk.conversation.IMConversationManagerTwo.getInstance().init(); // as after the app's IM login
        login(1001);
        MessageSender.INSTANCE.sendCustomMessageData("{\"businessID\":\"Close_Quick_Match\"}", "1002", null, null);
        assertTrue(events.stream().anyMatch(e -> e instanceof VideoMatchCancel));
    }

    @Test
    public void callInviteWithMillisecondTimeIsDispatchedWithin30Seconds() {
        AtomicReference<Object> got = new AtomicReference<>();
        CallObjCallbackHolder.setListener(got::set);
        Message message = new Message(new CustomElement(
                "{\"inviteID\":\"i1\",\"data\":\"{\\\"call_type\\\":1,\\\"cmd\\\":\\\"videoCall\\\"}\"}".getBytes()));
        message.setTimestamp(System.currentTimeMillis() - 5000);
        CallInviteMessageParser.parse(message);
        assertEquals("i1_1", got.get());
    }

    @Test
    public void secretaryMessageWithoutHighlightsLandsInTheStore() {
        login(1001);
        MessageSender.INSTANCE.sendCustomMessageData("{\"msgTitle\":\"Welcome\",\"msgContent\":\"hello\"}", "1002", null, null);
        login(1002);
        IMConversation conversation = new IMConversation();
        conversation.setConversation(conversationWith("1001"));
        SecretaryMessageManager manager = SecretaryMessageManager.getInstance();
        manager.onNewConversation(conversation);
        manager.onNewConversation(conversation);

        assertEquals(1, manager.getUnreadCount());
        assertEquals("Welcome", manager.getLatestTitle());
        manager.markAllRead();
        manager.clear();
        assertEquals(0, manager.getUnreadCount());
    }

    @Test
    public void friendWithoutProfileDoesNotDropTheOthers() {
        login(2002);
        BaseManager.getInstance().getSelfProfile().getCustomUserInfoString().put("Talk", "1".getBytes());
        MessageSender.INSTANCE.sendMessage2(V2TIMManager.getMessageManager().createTextMessage("hi"), "1001", null, null);
        login(1001);
        MessageSender.INSTANCE.sendMessage2(V2TIMManager.getMessageManager().createTextMessage("hi"), "3003", null, null);
        IMFriendsInfoManager2.recycle();
        com.tencent.imsdk.conversation.IMConversationManagerTwo.getInstance().init(); // as after the app's IM login
        assertNull(IMFriendsInfoManager2.getFriendInfo("3003"));
        assertTrue(IMFriendsInfoManager2.getFriendInfo("2002").isHasTalk());
        assertFalse(IMFriendsInfoManager2.getFriendInfo("2002").isVip());
    }

    @Test
    public void aFailedBatchLetsLaterRequestsThroughAndKeepsVideoOnlyUsers() {
        login(4004);
        BaseManager.getInstance().getSelfProfile().getCustomUserInfoString().put("Video", "1".getBytes());
        IMFriendsInfoManager2.recycle();
        V2TIMManager.getInstance().logout(null);
        CopyOnWriteArrayList<String> many = new CopyOnWriteArrayList<>();
        for (int i = 0; i < 60; i++) many.add(String.valueOf(5000 + i));
        IMFriendsInfoManager2.getFriendsInfoList(many); // fails: not logged in
        login(1001);
        IMFriendsInfoManager2.getFriendsInfoList(new CopyOnWriteArrayList<>(Arrays.asList("4004")));
        assertTrue(IMFriendsInfoManager2.getFriendInfo("4004").isHasVideo());
    }
    @Test
    public void markAllReadClearsChatsAndFamilyGroups() {
        login(1002);
        MessageSender.INSTANCE.sendCustomJsonMessage(null, "G1", "{\"join\":1}");
        login(1001);
        MessageSender.INSTANCE.sendCustomJsonMessage("1002", "G1", "{\"a\":1}");
        MessageSender.INSTANCE.sendCustomJsonMessage("1002", null, "{\"b\":1}");
        login(1002);
        IMAgent.setAllRead();
        assertEquals(0, conversationWith("1001").getUnreadMessageCount());
        assertEquals(0, conversationWith("G1").getUnreadMessageCount());
        assertTrue(events.stream().anyMatch(e -> e instanceof ChannelStore && ((ChannelStore) e).getType() == 2));
    }

    @Test
    public void localMessageIsStoredAsReceivedWithoutUnread() {
        login(1001);
        Result result = new Result();
        MessageSender.INSTANCE.saveLocalCustomMessage("tip", "1002", 5, false, result);
        Conversation local = conversationWith("1002");
        assertFalse(local.getLastMessage().isMessageSender());
        assertTrue(local.getLastMessage().getLocalCustomData().contains("\"msgType\":5"));
        assertEquals(0, local.getUnreadMessageCount());
        assertEquals("1001", result.sent.get().getSender());
    }
}
