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
}
