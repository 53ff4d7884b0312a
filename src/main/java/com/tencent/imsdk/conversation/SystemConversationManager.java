package com.tencent.imsdk.conversation;

/** The system announcement conversation ("administrator"): its latest state, dropped on logout. */
public class SystemConversationManager {
    private static final SystemConversationManager instance = new SystemConversationManager();
    private IMConversation conversation;

    public static SystemConversationManager getInstance() {
        return instance;
    }

    public synchronized void recycleRes() {
        conversation = null;
    }

    /** Keeps the latest state of the system announcement conversation. */
    public synchronized void parse(IMConversation conversation) {
        this.conversation = conversation;
    }

    /** Marks the system announcement conversation read. */
    public synchronized void updateAllRead() {
        if (conversation == null || conversation.getConversation() == null) return;
        conversation.getConversation().markRead(0);
    }
}
