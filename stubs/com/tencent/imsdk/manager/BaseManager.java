package com.tencent.imsdk.manager;

import com.tencent.imsdk.conversation.Conversation;
import com.tencent.imsdk.conversation.ConversationKey;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.relationship.UserInfo;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMSignalingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the Tencent Cloud IM SDK core (com.tencent.imsdk.manager.BaseManager, native
 * library plus IM servers), which can't be had here. It keeps everything in memory in this
 * process: the logged-in user (user id + signature), each user's conversations built from the
 * messages sent to and from that user, every user's profile custom fields, and the signalling
 * listeners registered while each user was logged in. Nothing goes to a network.
 */
public class BaseManager {
    public static final int ERR_INVALID_PARAMETERS = 6017;
    public static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    public static final int ERR_USER_SIG_EXPIRED = 70001;

    private static final BaseManager instance = new BaseManager();
    private final AtomicLong seq = new AtomicLong(1);
    private String loginUser = "";
    /** user id -> (conversation id -> conversation), in the order the conversations appeared. */
    private final Map<String, LinkedHashMap<String, Conversation>> conversations = new HashMap<>();
    /** user id -> profile (custom fields set by that user). */
    private final Map<String, UserInfo> profiles = new HashMap<>();
    /** user id -> signalling listeners added while that user was logged in. */
    private final Map<String, List<V2TIMSignalingListener>> signalingListeners = new HashMap<>();
    /** user id -> new-message and conversation listeners added while that user was logged in. */
    private final Map<String, List<Object>> receiveListeners = new HashMap<>();

    public static BaseManager getInstance() {
        return instance;
    }

    /** Logs userID in; an empty id or signature is refused, as the SDK does. */
    public synchronized void login(String userID, String userSig, V2TIMCallback callback) {
        if (userID == null || userID.isEmpty()) {
            if (callback != null) callback.onError(ERR_INVALID_PARAMETERS, "invalid userID");
            return;
        }
        if (userSig == null || userSig.isEmpty()) {
            if (callback != null) callback.onError(ERR_USER_SIG_EXPIRED, "invalid userSig");
            return;
        }
        loginUser = userID;
        if (!profiles.containsKey(userID)) profiles.put(userID, new UserInfo(userID));
        if (callback != null) callback.onSuccess();
    }

    public synchronized void logout(V2TIMCallback callback) {
        loginUser = "";
        if (callback != null) callback.onSuccess();
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    public boolean isLoggedIn() {
        return !getLoginUser().isEmpty();
    }

    public synchronized UserInfo getProfile(String userID) {
        return profiles.get(userID);
    }

    /** The logged-in user's profile (created at login). */
    public synchronized UserInfo getSelfProfile() {
        return profiles.get(loginUser);
    }

    public long nextSeq() {
        return seq.getAndIncrement();
    }

    /** The conversations of the logged-in user, newest last message first, pinned ones on top. */
    public synchronized List<Conversation> getConversationList() {
        List<Conversation> list = new ArrayList<>(store(loginUser).values());
        list.sort((a, b) -> {
            if (a.isPinned() != b.isPinned()) return a.isPinned() ? -1 : 1;
            return Long.compare(b.getOrderKey(), a.getOrderKey());
        });
        return list;
    }

    public synchronized Conversation getConversation(String conversationID) {
        return store(loginUser).get(conversationID);
    }

    public synchronized boolean removeConversation(String conversationID) {
        return store(loginUser).remove(conversationID) != null;
    }

    private LinkedHashMap<String, Conversation> store(String userID) {
        return conversations.computeIfAbsent(userID, k -> new LinkedHashMap<>());
    }

    /**
     * Puts message into owner's conversation with peer (a user id, or a group id when isGroup),
     * making it the last message; a message not sent by owner raises the unread count.
     */
    public synchronized Conversation deliver(String owner, String peer, boolean isGroup, Message message) {
        String id = (isGroup ? "group_" : "c2c_") + peer;
        Conversation conversation = store(owner).get(id);
        if (conversation == null) {
            conversation = new Conversation(new ConversationKey(peer, isGroup ? 2 : 1), peer);
            store(owner).put(id, conversation);
        }
        if (!isGroup) {
            UserInfo info = profiles.get(peer);
            if (info != null) conversation.setPeerProfile(info.getNickName(), info.getFaceUrl());
        }
        conversation.addMessage(message, nextSeq());
        return conversation;
    }

    /** The store id of a conversation key ("c2c_<id>" or "group_<id>"), as getConversation takes it. */
    public static String storeKey(ConversationKey key) {
        return (key.getConversationType() == Conversation.CONVERSATION_TYPE_GROUP ? "group_" : "c2c_") + key.getConversationID();
    }

    /** Adds a new-message or conversation listener (any type) for the logged-in user. */
    public synchronized void addReceiveListener(Object listener) {
        if (listener == null || loginUser.isEmpty()) return;
        List<Object> list = receiveListeners.computeIfAbsent(loginUser, k -> new CopyOnWriteArrayList<>());
        if (!list.contains(listener)) list.add(listener);
    }

    public synchronized List<Object> receiveListenersOf(String userID) {
        List<Object> list = receiveListeners.get(userID);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** The users (other than sender) holding a conversation with groupID. */
    public synchronized List<String> groupMembers(String groupID, String sender) {
        List<String> members = new ArrayList<>();
        for (Map.Entry<String, LinkedHashMap<String, Conversation>> e : conversations.entrySet()) {
            if (!e.getKey().equals(sender) && e.getValue().containsKey("group_" + groupID)) {
                members.add(e.getKey());
            }
        }
        return members;
    }

    public synchronized void addSignalingListener(V2TIMSignalingListener listener) {
        if (listener == null || loginUser.isEmpty()) return;
        signalingListeners.computeIfAbsent(loginUser, k -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public synchronized void removeSignalingListener(V2TIMSignalingListener listener) {
        for (List<V2TIMSignalingListener> list : signalingListeners.values()) list.remove(listener);
    }

    public synchronized List<V2TIMSignalingListener> signalingListenersOf(String userID) {
        List<V2TIMSignalingListener> list = signalingListeners.get(userID);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** Forgets every user, conversation, profile and listener (a fresh process). */
    public synchronized void reset() {
        loginUser = "";
        conversations.clear();
        profiles.clear();
        signalingListeners.clear();
        receiveListeners.clear();
    }
}
