/*
 * Turns a conversation's last message into a short preview string for the conversation list, and
 * sorts, enriches and tracks @-mentions for lists of conversations. The preview path runs from
 * getConversationLastContent to startParse, which takes the last element of the last message and
 * picks a text, media or custom parser; custom payloads go through a long chain of substring
 * checks where the first match wins. startSortConversation orders a list in place by pin state, an
 * optional sort mode, last-message time and order key; sort mode 4 or 5 reads and caches the
 * sender flag through isSelfSend. storeConversationAtInfo and getConversationAtInfo share one
 * persisted list of @-mention sequences per group, and updateConversation copies cached intimacy
 * data onto a conversation.
 */
package com.tencent.imsdk.conversation;

import android.text.TextUtils;

import login.LoginChecker;

import com.google.gson.Gson;
import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.ImageElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.MessageBaseElement;
import com.tencent.imsdk.message.SoundElement;
import com.tencent.imsdk.message.TextElement;
import com.tencent.imsdk.message.VideoElement;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.jaltavel.baselibrary.bean.FamilyGiftUser;
import com.jaltavel.baselibrary.bean.GiftMsg;
import com.jaltavel.baselibrary.bean.IntimacyLevelInfo;

import java.util.Arrays;
import java.util.List;

import app.common.AppConfigHolder;
import app.common.SpStore;
import app.common.JsonUtil;
import app.common.CommonUtils;
import app.common.Logger;

import parser.MessageParser;

import org.json.JSONException;
import org.json.JSONObject;

import msgparser.DeviceUtil;
import msgparser.SystemMsgParser;

import zyxd.fish.chat.data.bean.CallBean;
import zyxd.fish.chat.data.bean.CardBean;
import zyxd.fish.chat.data.bean.CardBodyBean;
import zyxd.fish.chat.data.bean.CustomTipsBean;
import zyxd.fish.chat.data.bean.MsgCustomInfoBean;
import zyxd.fish.chat.data.bean.QuestionBean;
import zyxd.fish.chat.data.bean.SweetBodySpace;
import zyxd.fish.chat.data.bean.SweetSpace;
import zyxd.fish.chat.data.bean.TipsBean;
import zyxd.fish.chat.data.bean.TipsMsgBean;
import zyxd.ycm.live.imlib.base.CallModelTwo;
import zyxd.ycm.live.utils.BusinessHelper;
import zyxd.ycm.live.utils.DataUtil;

public class ConversationUtil {
    private static final String TAG = "ConversationUtil_";
    /**
     * Keys in the form businessID + "_" + action; a custom last message whose key is listed here
     * makes specialTextColor return true.
     */
    private static final List<String> specialTextColorList = Arrays.asList(
            "chatConfession_12"
    );

    /**
     * Only logs the result of the mark-as-read call, on both success and failure; there is no
     * retry and nothing is returned to the caller.
     */
    public static void cleanConversationUnreadMessageCount(final String conversationID) {
        V2TIMManager.getMessageManager().markC2CMessageAsRead(conversationID, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                Logger.info(TAG + "设置已读失败" + conversationID + "  code:" + code + "   desc:" + desc);
            }

            @Override
            public void onSuccess() {
                Logger.info(TAG + "设置已读成功" + conversationID);
            }
        });
    }

    /**
     * Folds every @ entry into two flags, so the result reflects mixed entries: a list with one
     * type-1 entry and one type-2 entry returns 3, the same as a single type-3 entry. Types other
     * than 1 to 3 are ignored, and a null or empty list returns 0.
     */
    private static int getAtInfoType(Conversation conversation) {
        int type = 0;
        List<ConversationAtInfo> list = conversation.getConversationAtInfoList();
        if (list != null && !list.isEmpty()) {
            boolean hasAtAll = false;
            boolean hasAtMe = false;
            for (ConversationAtInfo atInfo : list) {
                if (atInfo.getAtType() == 1) {
                    hasAtMe = true;
                } else if (atInfo.getAtType() == 2) {
                    hasAtAll = true;
                } else if (atInfo.getAtType() == 3) { // 同时包含@ME和@ALL
                    hasAtAll = true;
                    hasAtMe = true;
                }
            }
            if (hasAtAll && hasAtMe) {
                return 3;
            } else if (hasAtAll) {
                return 2;
            } else if (hasAtMe) {
                return 1;
            } else {
                return 0;
            }
        } else {
            return type;
        }

    }

    /**
     * Reads the list under the same groupID + "-AtInfo" key that storeConversationAtInfo writes
     * to.
     */
    public static List<Long> getConversationAtInfo(Conversation conversation) {
        return DataUtil.getConversationAtSeqs(conversation.getGroupID() + "-AtInfo");
    }

    /**
     * Maps the combined @ type from getAtInfoType to a bracketed label; type 0 gives an empty
     * string, so callers can prepend the result without checking it.
     */
    public static String getConversationAtInfoDigest(Conversation conversation) {
        int type = getAtInfoType(conversation);
        switch (type) {
            case 1:
                return "[有人@我]";
            case 2:
                return "[@所有人]";
            case 3:
                return "[@所有人][有人@我]";
            default:
                return "";
        }
    }

    /**
     * Any preview that still contains both braces is taken to be a raw JSON payload that no parser
     * recognised, and is replaced with an upgrade prompt. FateAngel and SameCity payloads are
     * exempt, because parseCustomContent returns SameCity text unchanged by design.
     */
    public static String getConversationLastContent(IMConversation conversation) {
        String lastContent = startParse(conversation);
        Logger.logDebug("ConversationUtil", lastContent);
        if (!TextUtils.isEmpty(lastContent)
                && lastContent.contains("{")
                && lastContent.contains("}")
                && !lastContent.contains("FateAngel")
                && !lastContent.contains("SameCity")) {
            // 未识别的自定义消息，提示升级版本
            lastContent = "对方发来消息，请升级到最新版本查看此消息";
        }
        return lastContent;
    }

    /**
     * The flag is cached on the conversation: 1 means self-sent and 2 means sent by the other
     * side. Any value of 0 or below triggers parsing of the last message's cloud custom string,
     * and that result is written back so later calls skip the parse. If nothing can be parsed or
     * an exception is thrown, the method returns false and leaves the cache unset.
     */
    static boolean isSelfSend(IMConversation conversation) {
        if (conversation == null) {
            return false;
        }
        boolean isSelfSend = false;
        try {
            int isSender = conversation.getIsSender();
            if (isSender > 0) {
                return isSender == 1;
            }
            Message msg = conversation.getLastMessage();
            if (msg != null) {
                String customStr = msg.getCloudCustomString();
                if (!TextUtils.isEmpty(customStr)) {
                    MsgCustomInfoBean customInfoBean = DeviceUtil.parseCustomInfo(customStr);
                    if (customInfoBean != null) {
                        isSelfSend = customInfoBean.isSender();
                        if (isSelfSend) {
                            conversation.setIsSender(1);
                        } else {
                            conversation.setIsSender(2);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSelfSend;
    }

    /**
     * Matches substrings of the raw JSON text, so an action is recognised only when written
     * exactly as "action":N with no space after the colon. The three action labels apply only
     * inside a chatcontact payload, while the expiry marker is checked on any payload. An empty
     * result tells the caller to keep looking.
     */
    private static String parseContact(String content) {
        if (content.contains("chatcontact")) {
            if (content.contains("\"action\":9")) {
                return "[邀请填写联系方式]";
            }
            if (content.contains("\"action\":10")) {
                return "[交换联系方式]";
            }
            if (content.contains("\"action\":11")) {
                return "[查看联系方式]";
            }
        }
        if (content.contains("24小时未处理消息#&")) {
            return "[联系方式请求过期]";
        }
        return "";
    }

    /**
     * Decodes the payload bytes with the platform default charset, then tries each known marker in
     * a fixed order and returns the first label found. The order matters: a payload containing
     * both Custom_GIF and Custom_Red_Packet is shown as a GIF. A payload that matches nothing
     * falls through to SystemMsgParser and finally comes back as the raw string, which
     * getConversationLastContent then turns into the upgrade prompt.
     */
    private static String parseCustomContent(CustomElement elem, Message message) {
        byte[] data = elem.getData();
        if (data == null) {
            return "";
        }
        String custom = new String(data);
        Logger.debug("自定义消息内容会话列表,custom:" + custom);
        if (custom.contains("&FailMsg")) {
            // Keeps the text before the first marker; for example, "hi&FailMsg..." becomes the
            // send-failed label followed by "hi".
            String content = "[发送失败]" + custom.split("&FailMsg")[0];
            Logger.debug("加载聊天页面的消息 失败信息：" + content);
            return content;
        } else {
            // 判断是否有效 通话
            CallBean callBean = MessageParser.parseCall(custom);
            if (callBean != null) {
                int calledType = callBean.getCalledType();
                // Called types 1 and 3 are shown as voice calls; every other called type, 0
                // included, is shown as a video call.
                if (calledType == 1 || calledType == 3) {
                    return "[语音通话]";
                } else {
                    return "[视频通话]";
                }
            }
            /*
             * 表情消息展示处理
             */
            if (custom.contains("Custom_GIF")) {
                try {
                    JSONObject jsonObject = new JSONObject(custom);
                    String id = jsonObject.optString("subTitle");
                    if (!TextUtils.isEmpty(id)) {
                        return id;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "[动画表情]";
            }
            /*
             * 红包消息展示处理
             */
            if (custom.contains("Custom_Red_Packet")) {
                try {
                    JSONObject jsonObject = new JSONObject(custom);
                    String id = jsonObject.optString("content");
                    if (!TextUtils.isEmpty(id)) {
                        // An unread red packet is wrapped in an HTML font tag so the row can show
                        // it in colour; once the message has been read the plain label is used.
                        if (message.isSelfRead()) {
                            return "[红包]" + id;
                        }
                        return "<font color='#FF6C59'>[红包]" + id + "</font>";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "[红包]";
            }
            /*
             * 邀请卡片
             */
            if (custom.contains("Custom_Live_Invite_Card")) {
                try {
                    JSONObject jsonObject = new JSONObject(custom);
                    String id = jsonObject.getJSONObject("body").optString("subTitle");
                    if (!TextUtils.isEmpty(id)) {
                        return id;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "邀请你加入房间";
            }
            /*
             *  赠送会员
             */
            if (custom.contains("CustomGiveVip")) {
                try {
                    JSONObject jsonObject = new JSONObject(custom);
                    String id = jsonObject.getJSONObject("body").optString("title");
                    if (!TextUtils.isEmpty(id)) {
                        return id;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "[赠送VIP]";
            }
            /*
             *  赠送道具
             */
            if (custom.contains("CustomGiveProp")) {
                try {
                    JSONObject jsonObject = new JSONObject(custom);
                    String id = jsonObject.getJSONObject("body").optString("title");
                    if (!TextUtils.isEmpty(id)) {
                        return id;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "[收到道具]";
            }

            if (custom.contains("TipsInteractToUserButton") || custom.contains("TipsNotGoldButton")) {
                try {
                    Logger.debug("当前协议内容报错：" + custom);
                    Gson gson = new Gson();
                    // Returns the body's short message. When the JSON has no body, the result is
                    // null rather than a label, and the caller's TextUtils.isEmpty check treats
                    // that null as empty.
                    TipsMsgBean bean = gson.fromJson(custom, TipsMsgBean.class);
                    if (bean != null && bean.body != null)
                        return bean.body.shortMsg;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
            if (custom.contains("Brainteasers")) {
                return "[脑筋急转弯]";
            }
            if (custom.contains("Custom_Exchange_Pictures")) {
                return "[以图换图]";
            }
            if (custom.contains("Custom_Card")) {
                try {
                    CardBean cardBean = JsonUtil.INSTANCE.fromJson(custom, CardBean.class);
                    CardBodyBean bodyBean = cardBean.getBody();
                    if (bodyBean != null) {
                        String subTitle = bodyBean.getSubTitle();
                        if (!TextUtils.isEmpty(subTitle)) {
                            return subTitle;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "[卡片消息]";
            }
            if (custom.contains("TrueWord")) {
                return "[真心话]";
            }
            /*
             * 默契问答
             */
            if (custom.contains("TacitQA")) {
                // Unlike most branches here, this one has no try, so a parse failure throws out of
                // this method and startParse catches it.
                Gson gson = new Gson();
                QuestionBean bean = gson.fromJson(custom, QuestionBean.class);
                if (bean.body.answer == null || bean.body.answer.equals("")) {
                    return "[默契问答]";
                } else {
                    return bean.body.question + bean.body.answer;
                }
            }
            // 甜蜜空间
            if (custom.contains("Custom_Intimacy")) {
                Gson gson = new Gson();
                SweetSpace bean = gson.fromJson(custom, SweetSpace.class);
                SweetBodySpace body = bean.getBody();
                String subTitle = null;
                if (body != null) {
                    subTitle = body.getSubTitle();
                }
                return TextUtils.isEmpty(subTitle) ? "[甜蜜空间]" : subTitle;
            }
            if (custom.contains("SilkBag")) {
                return "[恭喜你们获得一个升温锦囊]";
            }
            if (custom.contains("CustomTips")) {
                Logger.debug("消息列表--自定义消息= " + custom);
                // 解析CustomTips自定义消息
                Gson gson = new Gson();
                CustomTipsBean bean = gson.fromJson(custom, CustomTipsBean.class);
                if (bean.body == null) {
                    return "";
                } else {
                    // Picks the text for the viewer's side of the tip, and prefers the short tip
                    // when it is non-empty; otherwise the full tip text is used.
                    if (message.isMessageSender()) {
                        if (TextUtils.isEmpty(bean.body.senderShortTip)) {
                            return bean.body.senderTips;
                        }
                        return bean.body.senderShortTip;
                    } else {
                        if (TextUtils.isEmpty(bean.body.receiverShortTip)) {
                            return bean.body.receiverTips;
                        }
                        return bean.body.receiverShortTip;
                    }
                }
            }
            if (custom.contains("chatGift")) {
                // The gift JSON sits two levels deep: first the "videoGift" value of the payload,
                // then the "data" value inside that.
                String json = CommonUtils.getJsonValue(CommonUtils.getJsonValue(custom, "videoGift"), "data");
                if (json != null) {
                    List<FamilyGiftUser> sendList;
                    GiftMsg giftMsg = JsonUtil.INSTANCE.fromJson(json, GiftMsg.class);
                    sendList = giftMsg.getSendGiftUserList();
                    if (sendList != null && !sendList.isEmpty()) {
                        // With gift name "Rose" and count 3, this gives "送出[Rosex3]". When
                        // LoginChecker.isUserLoaded returns false for the parsed sender ID, the
                        // sender's name is put in front.
                        String content = "送出[" + giftMsg.getGiftName() + "x" + giftMsg.getGiftNum() + "]";
                        if (!LoginChecker.isUserLoaded(CommonUtils.parseUserId(giftMsg.getSenderId()))) {
                            content = giftMsg.getSenderName() + content;
                        }
                        return content;
                    }
                }
                return "[收到礼物]";
            }
            if (custom.contains("SameCity")) {
                // Returned unchanged; getConversationLastContent lets SameCity text through even
                // though it contains braces.
                return custom;
            }

            if (custom.contains("系统风险提示#&")) {
                return "[系统风险提示]";
            }
            if (custom.contains("恭喜你们亲密度已达")) {
                return "[恭喜解锁]";
            }
            if (custom.contains("剩余聊天次数") || custom.contains("chatSendPhone")) {
                return "[提示消息]";
            }

            String contact = parseContact(custom);
            if (!TextUtils.isEmpty(contact)) {
                return contact;
            }
            if (custom.contains("chatguard")) {
                return parseGuard(custom);
            }

            // An action-12 payload with no subtitle is not finished here: it falls through to the
            // later checks.
            if (custom.contains("\"action\":12")) {
                String festival = parseFestival(custom);
                if (!TextUtils.isEmpty(festival)) {
                    return festival;
                }
            }

            // 拍一拍
            if (custom.contains("\"action\":26") || custom.contains("\"action\":27") || custom.contains("\"action\":31") || custom.contains("chatFirstPay")) {
                Logger.debug("当前的自定义消息的内容--拍一拍--" + custom);
                String content = parsePaiPai(custom);
                if (!TextUtils.isEmpty(content)) {
                    return content;
                }
            }
            // Only actions 34 and 35 of a risk-tip payload are handled here; other actions and
            // failed parses move on to SystemMsgParser.
            if (custom.contains("\"businessID\":\"chatRiskTip\"")) {//风险提示
                if (custom.contains("\"action\":34") || custom.contains("\"action\":35")) {
                    TipsBean bean = MessageParser.parseTips(custom);
                    if (bean != null) {
                        Logger.info("加载聊天页面的消息 失败信息tips：" + bean.shortTips);
                        Logger.info("加载聊天页面的消息 失败信息content：" + bean.content);
                        return bean.shortTips;
                    }
                }
            }
            String title = SystemMsgParser.parseTitle(custom);
            if (!TextUtils.isEmpty(title)) return title;
            return custom;
        }
    }

    /**
     * Parses the payload into CallModelTwo only when both keys appear in the text. It returns the
     * subtitle, or null when the keys are missing or the parse throws.
     */
    private static String parseFestival(String custom) {
        try {
            boolean contains = custom.contains("action") && custom.contains("businessID");
            if (contains) {
                Gson gson = new Gson();
                CallModelTwo callModelTwo = gson.fromJson(custom, CallModelTwo.class);
                return callModelTwo.getSubTitle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Actions 20 to 24 map to guard labels; any other action returns the raw payload, which
     * getConversationLastContent later replaces because it contains braces.
     */
    private static String parseGuard(String custom) {
        if (custom.contains("\"action\":20")) {
            return "[收到邀请守护]";
        } else if (custom.contains("\"action\":21")) {
            return "[收到邀请延长守护]";
        } else if (custom.contains("\"action\":22")) {
            return "[守护成功]";
        } else if (custom.contains("\"action\":23")) {
            return "[延长守护成功]";
        } else if (custom.contains("\"action\":24")) {
            return "[拒绝守护邀请]";
        } else {
            return custom;
        }
    }

    /**
     * Uses the same parse as parseFestival but returns the short tips instead of the subtitle; a
     * missing key or a parse error gives null.
     */
    private static String parsePaiPai(String custom) {
        try {
            boolean contains = custom.contains("action") && custom.contains("businessID");
            if (contains) {
                Gson gson = new Gson();
                CallModelTwo callModelTwo = gson.fromJson(custom, CallModelTwo.class);
                return callModelTwo.getShortTips();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Plain text is shown as it is, except when it contains one of four fixed marker phrases,
     * which are replaced by short bracketed labels. A null element or null text gives an empty
     * string.
     */
    private static String parseTextContent(TextElement elem) {
        if (elem == null) {
            return "";
        }
        Logger.debug("缩略列表--文字消息= " + elem.getTextContent());
        String content = elem.getTextContent();
        Logger.debug("自定义消息内容会话列表,text:" + content);
        String text = "";
        if (content == null) {
            return text;
        }
        if (content.contains("恭喜你们亲密度已达")) {
            text = "[恭喜解锁]";
        } else if (content.contains("系统风险提示#&")) {
            text = "[系统风险提示]";
        } else if (content.contains("24小时未处理消息#&")) {
            // 解析联系方式请求有效期 过期
            text = "[联系方式请求过期]";
        } else if (content.contains("剩余聊天次数")) {
            text = "[提示消息]";
        } else {
            text = content;
        }
        return text;
    }


    /**
     * 会话发送状态排序
     */
    private static int sortConversation(IMConversation o1, IMConversation o2) {
        // Each side counts as self-sent when the SDK flag says so or when the cached or parsed
        // flag from isSelfSend agrees. A null last message counts as not self-sent. If an
        // exception is thrown, both flags stay false and the pair compares as equal.
        boolean isSelfSend1 = false;
        boolean isSelfSend2 = false;
        try {
            Message lastMessageInfo1 = o1.getLastMessage();
            Message lastMessageInfo2 = o2.getLastMessage();
            isSelfSend1 = lastMessageInfo1 != null && (lastMessageInfo1.isMessageSender() || isSelfSend(o1));
            isSelfSend2 = lastMessageInfo2 != null && (lastMessageInfo2.isMessageSender() || isSelfSend(o2));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Because false sorts before true, conversations that were not self-sent come first; mode
        // 5 calls this method with the arguments swapped to reverse that order.
        return Boolean.compare(isSelfSend1, isSelfSend2);
    }

    /**
     * Looks only at the last element of the last message, the same element used for the preview.
     * For example, businessID "chatConfession" with action 12 builds "chatConfession_12", which is
     * in the list. A missing action reads as 0.
     */
    public static boolean specialTextColor(IMConversation conversation) {
        if (conversation == null) {
            return false;
        }
        Message lastMessage = conversation.getLastMessage();
        if (lastMessage == null) {
            return false;
        }
        List<MessageBaseElement> elementList = lastMessage.getMessageBaseElements();
        if (elementList == null) {
            return false;
        }
        int size = elementList.size();
        if (size <= 0) {
            return false;
        }
        MessageBaseElement baseElement = elementList.get(size - 1);
        Logger.debug("缩略列表--消息类型--baseElement= " + baseElement);
        if (baseElement == null) {
            return false;
        }
        if (baseElement instanceof CustomElement) {
            CustomElement elem = (CustomElement) baseElement;
            byte[] data = elem.getData();
            if (data == null) {
                return false;
            }
            try {
                String custom = new String(data);
                boolean contains = custom.contains("businessID") && custom.contains("action");
                if (contains) {
                    JSONObject jsonObject = new JSONObject(custom);
                    int action = jsonObject.optInt("action");
                    String lastContent = jsonObject.optString("businessID") + "_" + action;
                    if (specialTextColorList.contains(lastContent)) {
                        return true;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * A null conversation gives an empty preview; otherwise the work is passed to the Message
     * overload.
     */
    private static String startParse(IMConversation conversation) {
        if (conversation == null) {
            return "";
        }
        Message message = conversation.getLastMessage();
        return startParse(message);
    }


    /**
     * 会话列表排序
     */
    public static void startSortConversation(List<IMConversation> list, int sortType) {

        try {
            // Sorts the caller's list in place. Pinned conversations always come first, and the
            // sort mode then decides the next rule: 2 puts higher intimacy first, 3 puts online
            // first, 4 puts conversations not sent by the current user first, and 5 puts self-sent
            // ones first. Any other mode goes straight to the time comparison.
            list.sort((IMConversation o1, IMConversation o2) -> {
                // A null entry compares as equal to everything, so it stays wherever the sort
                // happens to leave it.
                if (o1 == null || o2 == null) {
                    return 0;
                }
                // 已经置顶的会话放在列表前面
                boolean pinned = o1.isPinned();
                boolean pinned1 = o2.isPinned();
                if (!pinned && pinned1) {
                    return 1;
                }
                if (pinned && !pinned1) {
                    return -1;
                }

                try {
                    if (sortType == 2) {
                        long intimacyNum = o1.getIntimacyNum();
                        long intimacyNum1 = o2.getIntimacyNum();
                        if (intimacyNum != intimacyNum1) {
                            return Long.compare(intimacyNum1, intimacyNum);
                        }
                    } else if (sortType == 3) {
                        boolean isOnline = o1.isOnline();
                        boolean isOnline1 = o2.isOnline();
                        if (isOnline != isOnline1) {
                            return Boolean.compare(isOnline1, isOnline);
                        }
                    } else if (sortType == 4) {
                        int sortConversation = sortConversation(o1, o2);
                        if (sortConversation != 0) {
                            return sortConversation;
                        }
                    } else if (sortType == 5) {
                        int sortConversation = sortConversation(o2, o1);
                        if (sortConversation != 0) {
                            return sortConversation;
                        }
                    }

                    // Newer messages come first: timestamps 100 and 200 give Long.compare(200,
                    // 100) = 1, so o1 is placed after o2. A missing last message counts as time 0.
                    Message Message1 = o1.getLastMessage();
                    Message Message2 = o2.getLastMessage();

                    long timeStamp = Message1 != null ? Message1.getTimestamp() : 0;
                    long timeStamp1 = Message2 != null ? Message2.getTimestamp() : 0;

                    // The activity helper row has no real last message, so it is ranked by the
                    // time that BusinessHelper keeps for it.
                    if (o1.getFixedType() == ConversationHeadType.ACTIVITY_HELPER) {
                        timeStamp = BusinessHelper.getActivityHelperTime();
                    }
                    if (o2.getFixedType() == ConversationHeadType.ACTIVITY_HELPER) {
                        timeStamp1 = BusinessHelper.getActivityHelperTime();
                    }
                    // When both times are 0, or the block above throws, the comparison falls
                    // through to the order key, again in descending order.
                    if (timeStamp != 0 || timeStamp1 != 0) {
                        return Long.compare(timeStamp1, timeStamp);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.info(TAG + "会话列表排序 异常timeStamp：" + e.getMessage());
                }

                try {
                    long OrderKey = o1.getOrderKey();
                    long OrderKey2 = o2.getOrderKey();
                    return Long.compare(OrderKey2, OrderKey);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.info(TAG + "会话列表排序 异常OrderKey：" + e.getMessage());
                }
                return 0;
            });
        } catch (Exception e) {
            e.printStackTrace();
            Logger.info(TAG + "会话列表排序 异常：" + e.getMessage());
        }
    }

    /**
     * Adds every new @-me, @-all or combined sequence to the persisted list for this group;
     * sequences already in the list and other @ types are skipped. The list is written back only
     * when at least one sequence was added.
     */
    public static void storeConversationAtInfo(Conversation conversation) {
        List<ConversationAtInfo> atInfoList = conversation.getConversationAtInfoList();
        if (atInfoList != null) {
            String key = conversation.getGroupID() + "-AtInfo";
            List<Long> conversationAtSeqs = DataUtil.getConversationAtSeqs(key);
            boolean needUpdate = false;
            for (int i = 0; i < atInfoList.size(); i++) {
                ConversationAtInfo atInfo = atInfoList.get(i);
                if (atInfo.getAtType() == 2 || atInfo.getAtType() == 1 || atInfo.getAtType() == 3) {
                    if (!conversationAtSeqs.contains(atInfo.getAtMessageSequence())) {
                        needUpdate = true;
                        conversationAtSeqs.add(atInfo.getAtMessageSequence());
                    }
                }
            }
            if (needUpdate) {
                DataUtil.saveConversationAtSeqs(key, conversationAtSeqs);
            }
        }
    }

    /**
     * Fills display and intimacy fields on a C2C conversation from GuardManager's cached info. The
     * same-city flag is read separately from SpStore, defaults to false, and is set even when no
     * intimacy info exists.
     */
    public static IntimacyLevelInfo updateConversation(IMConversation conversation) {
        if (conversation == null) {
            return null;
        }

        String userId = conversation.getC2cUserID();
        IntimacyLevelInfo intimacyLevelInfo = GuardManager.getInstance().queryIntimacyInfo(userId);

        String key_same_city = AppConfigHolder.INSTANCE.buildKey("key_same_city", conversation.getC2cUserID());
        boolean sameCity = SpStore.INSTANCE.getBoolean(key_same_city, false);
        conversation.setSameCity(sameCity);

        if (intimacyLevelInfo != null) {
            //解析缓存信息头像、昵称
            conversation.setUserCoverIcon(intimacyLevelInfo.getUserCoverIcon());
            conversation.setAvatar(intimacyLevelInfo.getAvatar());
            conversation.setNickname(intimacyLevelInfo.getNickname());
            conversation.setVip(intimacyLevelInfo.getVip());
            conversation.setSVip(intimacyLevelInfo.getSVip());
            conversation.setHasTalk(intimacyLevelInfo.getHasTalk());
            conversation.setHasVideo(intimacyLevelInfo.getHasVideo());
            conversation.setIntimacyNum(intimacyLevelInfo.getIntimacyNum());
            conversation.setGuardState(intimacyLevelInfo.getGuardState());
            conversation.setIntimacyName(intimacyLevelInfo.getIntimacyName());
            conversation.setIsHide(intimacyLevelInfo.getIsHide());
            conversation.setOnline(intimacyLevelInfo.getOnline());
            boolean hasVideoShow = intimacyLevelInfo.getHasVideoShow();
            conversation.setHasVideoShow(hasVideoShow);
            String tag = intimacyLevelInfo.getTag();
            Logger.debug("隐身状态= " + intimacyLevelInfo.getIsHide());
            Logger.debug("获取亲密度 " + userId + "_" + tag);
            // "svip" is checked first because it also contains "vip"; a tag of "svip" sets only
            // the SVIP flag. A tag can turn a flag on but never turns one off.
            if (!TextUtils.isEmpty(tag)) {
                if (tag.contains("svip")) {
                    conversation.setSVip(true);
                } else if (tag.contains("vip")) {
                    conversation.setVip(true);
                }
            }
        } else {
            // Without cached info, guard state and intimacy name are reset, while the other fields
            // keep their previous values; null is then stored on the conversation and returned.
            conversation.setGuardState(0);
            conversation.setIntimacyName("");
        }
        conversation.setIntimacyLevelInfo(intimacyLevelInfo);
        return intimacyLevelInfo;
    }

    /**
     * Builds the preview from the last element only; earlier elements of a multi-element message
     * are ignored. Text, image, sound, video and custom elements each have their own path. Any
     * other element type, as well as a null or empty element list, yields an empty string.
     */
    public static String startParse(Message message) {
        if (message == null) {
            return "";
        }
        List<MessageBaseElement> elementList = message.getMessageBaseElements();
        if (elementList == null) {
            return "";
        }
        int size = elementList.size();
        Logger.debug("当前消息的个数是：" + size);
        if (size <= 0) {
            return "";
        }
        MessageBaseElement baseElement = elementList.get(size - 1);
        Logger.debug("缩略列表--消息类型--baseElement= " + baseElement);

        if (baseElement == null) {
            return "";
        }
        // The Gson serialisation is used only for the debug log below and does not affect the
        // result.
        String strValue = new Gson().toJson(baseElement);
        Logger.debug("自定义消息内容会话列表 start:" + baseElement.getElementType());
        Logger.debug("自定义消息内容会话列表 start:" + strValue);
        if (baseElement instanceof TextElement) {
            Logger.debug("自定义消息内容会话列表 text");
            return parseTextContent((TextElement) baseElement);
        }
        if (baseElement instanceof ImageElement) {
            return "[图片]";
        }
        if (baseElement instanceof SoundElement) {
            return "[语音]";
        }
        if (baseElement instanceof VideoElement) {
            return "[视频]";
        }
        if (baseElement instanceof CustomElement) {
            Logger.debug("自定义消息内容会话列表 custom");
            try {
                return parseCustomContent((CustomElement) baseElement, message);
            } catch (RuntimeException e) {
                // TacitQA, Custom_Intimacy and CustomTips are parsed without a try: a malformed
                // payload shows no preview instead of breaking the whole list.
                return "";
            }
        }
        Logger.debug("自定义消息内容会话列表 end");
        return "";
    }
}
