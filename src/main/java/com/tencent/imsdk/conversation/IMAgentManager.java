/*
 * Wraps ConversationManager calls for deleting and pinning one conversation, reporting results
 * through logs, toasts and EventBus ChannelStore events. deleteConversation removes the
 * conversation from NewConversationTask and posts ChannelStore code 1 only after the SDK reports
 * success. setPinned requests the opposite of the conversation's current pinned flag and posts
 * code 0 on success.
 */
package com.tencent.imsdk.conversation;

import com.tencent.imsdk.common.IMCallback;
import com.tencent.imsdk.v2.V2TIMCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import event.ChannelStore;

import app.common.Logger;

import zyxd.ycm.live.utils.AppUtil;

public class IMAgentManager {

    /**
     * 删除会话
     */
    public static void deleteConversation(IMConversation conversation) {
        // A null conversation or key returns silently; no callback, toast or event fires.
        if (conversation == null) return;
        ConversationKey conversationKey = conversation.getConversationKey();
        if (conversationKey == null) {
            return;
        }
        Logger.log("移除对话框成功-1");
        IMCallback<V2TIMCallback> callback = new IMCallback<V2TIMCallback>(new V2TIMCallback() {
            @Override
            public void onError(int i, String s) {
                Logger.log("删除会话状态状态失败：" + i + " " + s);
            }

            @Override
            public void onSuccess() {
                Logger.log("移除对话框成功0");
                Logger.log("删除会话状态成功:" + conversation.getC2cNickname());
                List<Conversation> conversations = new ArrayList<>();
                // The local list is changed only in onSuccess, so a failed delete leaves the
                // conversation in NewConversationTask.
                conversations.add(conversation.getConversation());
                NewConversationTask.getInstance().remove(conversations, 9);
                EventBus.getDefault().post(new ChannelStore(1, conversation));
            }
        }) {
        };
        ArrayList<ConversationKey> conversationKeys = new ArrayList<>();
        conversationKeys.add(conversationKey);
        ConversationManager.getInstance().deleteConversationList(conversationKeys, true, callback);
    }

    /**
     * Target state of the latest pin request. The callbacks use the value captured at call time,
     * not this shared field.
     */
    static boolean isPinned = true;

    /**
     * 置顶/取消置顶会话
     */
    public static void setPinned(IMConversation conversation) {
        if (conversation == null) return;
        // Example: isPinned() true gives a target of false, so the request unpins and the toasts
        // report unpinning.
        isPinned = !conversation.isPinned();
        final boolean pinned = isPinned;
        IMCallback<V2TIMCallback> iMCallback = new IMCallback<V2TIMCallback>(new V2TIMCallback() {
            @Override
            public void onError(int i, String s) {
                if (pinned) {
                    AppUtil.showToast("置顶失败");
                } else {
                    AppUtil.showToast("取消置顶失败");
                }
                Logger.log("设置置顶消息状态失败：" + i + " " + s);
            }

            @Override
            public void onSuccess() {
                if (pinned) {
                    AppUtil.showToast("置顶成功");
                } else {
                    AppUtil.showToast("取消置顶成功");
                }
                Logger.log("设置置顶消息状态成功");
                EventBus.getDefault().post(new ChannelStore(0, null));
            }
        }) {
        };
        ConversationManager.getInstance().pinConversation(conversation.getConversationKey(), isPinned, iMCallback);
    }
}
