/*
 * Marks C2C chats, group chats or all conversations as read through the IM SDK managers, and logs
 * the start and the result of each request. Every request gets a V2TIMCallback from getCallback
 * wrapped in an IMCallback. On success that callback hands the id to an optional CallbackString,
 * which setAllRead uses to post a ChannelStore event.
 */
package com.tencent.imsdk.message;

import android.text.TextUtils;

import com.tencent.imsdk.common.IMCallback;
import com.tencent.imsdk.conversation.ConversationManager;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.jaltavel.baselibrary.callback.CallbackString;

import hc.EventCenter;

import event.ChannelStore;

import app.common.AppLogger;

public class IMMessageUtil {


    /**
     * The returned callback only logs failures; on success it also forwards the id to
     * callbackString when that is non-null.
     */
    private static V2TIMCallback getCallback(final String userId, final CallbackString callbackString) {
        return new V2TIMCallback() {
            @Override
            public void onError(int i, String s) {
               
                AppLogger.log("设置消息已读状态 失败：" + i + " " + s+"_"+userId);
            }

            @Override
            public void onSuccess() {
                
                AppLogger.log("设置消息已读状态 成功:" + userId);
                AppLogger.log("设置消息已读状态 更新会话消息 成功:" + userId);
                if (callbackString != null) {
                    callbackString.onBack(userId);
                }
            }


        };
    }

    private static IMCallback<V2TIMCallback> getIMCallback(final String userId, final CallbackString callbackString) {
        // The anonymous subclass body is empty, so the wrapper behaves as IMCallback does around
        // this V2 callback.
        return new IMCallback<V2TIMCallback>(getCallback(userId, callbackString)) {
        };
    }

    public static void setAllRead() {
        // The id passed is empty, so the success lambda ignores its argument and, once unread
        // counts are cleared, posts ChannelStore with 2 and null.
        ConversationManager.getInstance().clearUnreadMessage(true, false, getIMCallback("", s -> {
            EventCenter.getInstance().post(new ChannelStore(2, null));
        }));
    }

    public static void setRead(final String userId) {
        // A null or empty id returns before any log line or SDK call.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        
        AppLogger.log("设置消息已读状态 开始：" + userId);
        // The 0 is forwarded unchanged; the two-argument setReadGroup passes a caller-given time
        // in that position instead.
        MessageCenter.getInstance().setC2CMessageRead(userId, 0, getIMCallback(userId, null));
    }

    public static void setReadGroup(final String groupId) {
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        
        AppLogger.log("设置家族消息已读状态 开始：" + groupId);
        MessageCenter.getInstance().setGroupMessageRead(groupId, 0, getIMCallback(groupId, null));
    }

    /**
     * Same as the single-argument form, except that time replaces the 0 passed there.
     */
    public static void setReadGroup(final String groupId, long time) {
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        
        AppLogger.log("设置家族消息已读状态 开始：" + groupId);
        MessageCenter.getInstance().setGroupMessageRead(groupId, time, getIMCallback(groupId, null));
    }


}
