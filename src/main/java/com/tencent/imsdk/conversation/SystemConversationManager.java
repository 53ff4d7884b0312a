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

    /** The title of the latest announcement ("" when there is none). */
    public synchronized String getPushTitle() {
        return msgparser.SystemMsgParser.parseTitle(lastText());
    }

    /** Gives the latest announcement's text (its summary, else its content) to callback; type is where it shows (2 = in-app banner). */
    public void getPushContent(com.jaltavel.baselibrary.callback.CallbackString callback, int type) {
        String text = lastText();
        try {
            org.json.JSONObject json = new org.json.JSONObject(text);
            String summary = json.optString("summaryContent");
            callback.onBack(summary.isEmpty() ? json.optString("content") : summary);
        } catch (org.json.JSONException e) {
            callback.onBack(text);
        }
    }

    private synchronized String lastText() {
        if (conversation == null || conversation.getLastMessage() == null) return "";
        for (com.tencent.imsdk.message.MessageBaseElement element : conversation.getLastMessage().getMessageBaseElements()) {
            if (element instanceof com.tencent.imsdk.message.CustomElement) return new String(((com.tencent.imsdk.message.CustomElement) element).getData());
            if (element instanceof com.tencent.imsdk.message.TextElement) return ((com.tencent.imsdk.message.TextElement) element).getTextContent();
        }
        return "";
    }
}
