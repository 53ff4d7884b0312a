/*
 * Classifies incoming conversations by peer uid and inspects the last message of small batches for
 * custom JSON payloads. isConversation returns 0 for command, notice and filtered ids, 1 for an
 * ordinary one-to-one user, 2 for the administrator announcement conversation and 3 for the
 * secretary; some branches also hand the conversation to RemindFriendsManager,
 * SystemConversationManager or SecretaryMessageManager. parseSex first scans for toast warnings,
 * then reads a video-check payload from the notify_service and administrator conversations, each
 * case posting an EventBus event. Both scans stop when AppConfig.enabled is false, the list is
 * empty, or it holds more than three conversations.
 */
package com.tencent.imsdk.conversation;

import android.text.TextUtils;

import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.MessageBaseElement;
import com.tencent.imsdk.message.TextElement;
import com.jaltavel.baselibrary.eventbus.EventSex;
import com.jaltavel.baselibrary.eventbus.EventVideoWarring;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.common.AppConfig;
import app.common.CommonUtils;
import app.common.Logger;

import app.chat.SecretaryMessageManager;

import jallalix.RemindFriendsManager;

import org.json.JSONException;
import org.json.JSONObject;

public class IMConversationManager {
    /**
     * Return codes run from 0 to 3, with 0 meaning not listed as a chat; the special ids are
     * checked before parseUserId, so they return their own code first.
     */
    public static int isConversation(Conversation conversation, String uid) {
        // getC2cNickname is read before any check, so conversation must be non-null.
        Logger.debug("当前会话消息的测试打印id：" + uid + " name:" + conversation.getC2cNickname() + "_");
        // uids ending in system_cmd are commands, not conversations. A null uid throws here.
        if (uid.endsWith("system_cmd")) {
            return 0;
        }
        // The exact secretary uid goes on to the secretary branch below; other uids ending in it are skipped.
        if (!TextUtils.equals("system_secretary", uid) && uid.endsWith("system_secretary")) {
            // 官方小秘书
            return 0;
        }

        if ("notify_tips_new".equals(uid)) {
            // 系统好友通知
            Logger.debug("非会话消息未读数notify_tips_new：" + conversation.getUnreadMessageCount());
            // Wrapped in a fresh IMConversation for RemindFriendsManager, but still returns 0, so
            // it is not listed as a chat.
            IMConversation iMConversation = new IMConversation();
            iMConversation.setConversation(conversation);
            RemindFriendsManager.getInstance().onNewMessage(iMConversation);
            return 0;
        }
        if ("dynamic_tips".equals(uid)) {
            Logger.debug("非会话消息未读数dynamic_tips：" + conversation.getUnreadMessageCount());
            return 0;
        }
        if ("video_effect".equals(uid)) {
            // 动画秀帐特效消息
            Logger.debug("非会话消息未读数video_effect：" + conversation.getUnreadMessageCount());
            return 0;
        }
        if ("administrator".equals(uid)) {
            // 系统公告消息
            Logger.debug("非会话消息未读数administrator：" + conversation.getUnreadMessageCount());
            IMConversation iMConversation = new IMConversation();
            iMConversation.setConversation(conversation);
            SystemConversationManager.getInstance().parse(iMConversation);
            return 2;
        }
        if (TextUtils.equals("system_secretary", uid)) {
            // 小秘书
            Logger.debug("非会话消息未读数 解析小秘书消息");
            IMConversation iMConversation = new IMConversation();
            iMConversation.setConversation(conversation);
            SecretaryMessageManager.getInstance().onNewConversation(iMConversation);
            return 3;
        }
        // Any remaining id that CommonUtils.parseUserId maps to 0 is treated as not a user.
        if (CommonUtils.parseUserId(uid) == 0) {
            Logger.debug("非会话消息未读数 过滤的用户：" + uid);
            return 0;
        }
        // Only conversation type 1 counts as a user chat; any other type with a valid user id
        // falls through to 0.
        if (1 == conversation.getConversationType()) {
            Logger.debug("非会话消息未读数 正常用户");
            return 1;
        }
        return 0;
    }


    public static void parseSex(List<Conversation> list) {
        parseVideoWarring(list);
        /*处理是否开通开关*/
        if (!AppConfig.enabled) return;
        if (list == null || list.size() == 0) {
            return;
        }
        // Example: a list of four conversations posts no video-check events.
        if (list.size() > 3) return;
        for (Conversation conversation : list) {
            if (conversation == null) continue;
            String uid = conversation.getC2cUserID();
            // The two ids are checked separately; a conversation matching neither is skipped.
            if (TextUtils.equals("notify_service", uid)) {
                parseSex(conversation);
            }
            if (TextUtils.equals("administrator", uid)) {
                parseSex(conversation);
            }
        }
    }

    private static void parseVideoWarring(List<Conversation> list) {
        if (!AppConfig.enabled) return;
        if (list == null || list.size() == 0) {
            return;
        }
        if (list.size() > 3) return;
        for (Conversation conversation : list) {
            if (conversation == null) continue;
            String content = getContent(conversation);
            Logger.info("获取当前的会话内容信息：" + content);

            if (!TextUtils.isEmpty(content)) {
                // Only content holding the TOAST_MSG marker is parsed; its "content" field, empty
                // if absent because optString defaults to "", is posted as EventVideoWarring.
                // Malformed JSON is logged and skipped.
                if (content.contains("TOAST_MSG")) {
                    try {
                        Logger.info("获取当前的会话内容信息：2");

                        JSONObject soureObj = new JSONObject(content);
                        String warring = soureObj.optString("content");
                        EventVideoWarring eventVideoWarring = new EventVideoWarring();
                        eventVideoWarring.setWarring(warring);
                        EventBus.getDefault().post(eventVideoWarring);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Takes the bytes of the first custom element with data as a string in the platform default
     * charset; text elements are ignored here, unlike in getContent.
     */
    private static void parseSex(Conversation conversation) {
        if (conversation == null) return;
        Message message = conversation.getLastMessage();
        if (null == message) return;
        List<MessageBaseElement> list = message.getMessageBaseElements();
        if (list == null) return;
        if (list.size() <= 0) return;
        MessageBaseElement ele = null;
        String content = "";
        for (MessageBaseElement iterator : list) {
            if (iterator == null) continue;
            ele = iterator;
            if (!(ele instanceof CustomElement)) continue;
            byte[] data = ((CustomElement) ele).getData();
            if (data == null || data.length == 0) continue;
            content = new String(data);
            break;
        }
        if (TextUtils.isEmpty(content)) return;

        Logger.info("涉黄消息啊啊啊：" + content);
        // Only payloads containing CHECK_VIDEO_CALL_PUSH are parsed; any other content is only
        // logged.
        if (content.contains("CHECK_VIDEO_CALL_PUSH")) {
            Logger.debug("获取设置的消息信息,id：" + conversation.getConversationKey().getConversationID());
            Logger.debug("获取设置的消息信息,name：" + conversation.getC2cNickname());
            Logger.debug("获取设置的消息信息,content：" + content);
            Logger.debug("获取设置的消息信息,content：" + conversation.toString());
            try {
                JSONObject soureObj = new JSONObject(content);
                // optLong and optBoolean give 0 and false for missing fields, so a payload without
                // checkResult posts setOpen(true).
                long tagUserId = soureObj.optLong("tagUserId");
                boolean checkResult = soureObj.optBoolean("checkResult");
                long timestamp = soureObj.optLong("timestamp");
                // Elapsed seconds since the payload timestamp, used only for logging; a timestamp
                // 5000 ms in the past gives 5.
                long sub = (System.currentTimeMillis() - timestamp) / 1000;
                Logger.info("涉黄消息啊啊啊 时间差：" + sub);
                // When CommonUtils.isSendIntervalOk(1000) returns false, the parsed event is
                // dropped, not queued.
                if (CommonUtils.isSendIntervalOk(1000)) {
                    Logger.debug("获取设置的消息信息,发送涉黄消息：");
                    EventSex tt = new EventSex();
                    // open is the inverse of checkResult: a passed check (true) posts open false.
                    tt.setOpen(!checkResult);
                    tt.setFromUserId(tagUserId);
                    EventBus.getDefault().post(tt);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the data of the first custom element that has data; text elements only set content
     * until then, so with several text elements and no custom data the last text wins. Returns ""
     * when nothing applies.
     */
    private static String getContent(Conversation conversation) {
        if (conversation == null) return "";
        Message message = conversation.getLastMessage();
        if (null == message) return "";
        List<MessageBaseElement> list = message.getMessageBaseElements();
        if (list == null) return "";
        if (list.size() <= 0) return "";
        String content = "";
        for (MessageBaseElement iterator : list) {
            if (iterator == null) continue;
            if (!(iterator instanceof CustomElement)) {
                if (iterator instanceof TextElement) {
                    content = ((TextElement) iterator).getTextContent();
                }
                continue;
            }
            byte[] data = ((CustomElement) iterator).getData();
            if (data == null || data.length == 0) continue;
            content = new String(data);
            break;
        }
        return content;

    }
}
