package app.chat;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.conversation.IMConversation;
import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.MessageBaseElement;
import com.tencent.imsdk.message.TextElement;
import com.jaltavel.baselibrary.bean.SystemSecretaryRes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.common.AppSettings;
import app.common.CommonUtils;
import app.common.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the system secretary messages in memory and persists them in AppSettings as JSON mapping
 * user id to a list of per-message JSON strings. Gson writes the Long keys as strings, e.g.
 * {"42":["{...}","{...}"]}.
 */
public class SecretaryMessageManager {

    private static volatile SecretaryMessageManager instance;
    private com.tencent.imsdk.conversation.IMConversation conversation;

    private List<SystemSecretaryRes> messages;

    private SecretaryMessageManager() {
    }

    public static SecretaryMessageManager getInstance() {
        if (instance == null) {
            synchronized (SecretaryMessageManager.class) {
                if (instance == null) {
                    instance = new SecretaryMessageManager();
                }
            }
        }
        return instance;
    }

    /**
     * 缓存本地json
     */
    public void saveMessage(SystemSecretaryRes secretaryRes) {
        long userId = CommonUtils.getUserId();
        String json = new Gson().toJson(secretaryRes);
        AppSettings appSettings = AppSettings.settings;
        String secretaryMessageJson = appSettings.getSecretaryMessageJson();
        // First save ever: a new map holding just this user's one message is written.
        if (TextUtils.isEmpty(secretaryMessageJson)) {
            // Gson reads lists back as mutable ArrayLists, so the branch below can append to a
            // list that began as this singleton.
            List<String> data = Collections.singletonList(json);
            HashMap<Long, List<String>> map = new HashMap<>();
            map.put(userId, data);
            String tJson = new Gson().toJson(map);
            appSettings.setSecretaryMessageJson(tJson);
        } else {
            HashMap<Long, List<String>> map = new Gson().fromJson(secretaryMessageJson, new TypeToken<HashMap<Long, List<String>>>() {
            }.getType());
            // Entries of other users are carried over unchanged; only the current user's list is
            // touched.
            if (!map.containsKey(userId)) {
                List<String> data = Collections.singletonList(json);
                map.put(userId, data);
                String tJson = new Gson().toJson(map);
                appSettings.setSecretaryMessageJson(tJson);
            } else {
                List<String> currentUserIdList = map.get(userId);
                // A key whose stored value is JSON null starts a new list.
                if (currentUserIdList == null) {
                    currentUserIdList = new ArrayList<>();
                }
                // Appended at the end, so stored order is oldest first, while onNewConversation
                // inserts into memory at index 0.
                currentUserIdList.add(json);
                map.put(userId, currentUserIdList);
                String tJson = new Gson().toJson(map);
                appSettings.setSecretaryMessageJson(tJson);
            }
        }
    }

    /**
     * Returns the first non-empty text from a text element, or from a custom element's bytes. When
     * that text is a JSON object with a non-empty "data" field, the field is returned. Otherwise
     * the raw text is returned, and "" when no element yields text.
     */
    public String extractText(Message message) {

        List<MessageBaseElement> messageBaseElements = message.getMessageBaseElements();

        String text = "";

        if (messageBaseElements != null && messageBaseElements.size() > 0) {

            for (MessageBaseElement item : messageBaseElements) {

                if (item == null) continue;

                if (item instanceof TextElement) {
                    text = ((TextElement) item).getTextContent();
                } else if (item instanceof CustomElement) {
                    CustomElement customElement = (CustomElement) item;
                    byte[] data = customElement.getData();
                    if (data != null) {
                        // Decoded with the platform default charset.
                        text = new String(data);
                    }
                }
                // The first element that yields text wins, and later elements are not read.
                if (!TextUtils.isEmpty(text)) {
                    break;
                }
            }

        }
        if (TextUtils.isEmpty(text)) {
            return text;
        } else {
            try {
                JSONObject jsonObject = new JSONObject(text);
                String data = jsonObject.optString("data");
                if (!TextUtils.isEmpty(data)) {
                    return data;
                } else return text;
            } catch (JSONException e) {
                e.printStackTrace();
                return text;
            }
        }
    }

    /**
     * 获取最新消息标题
     */
    public String getLatestTitle() {
        // Title of whatever sits at index 0; null when the list is null or empty.
        if (messages != null && messages.size() > 0) {
            return messages.get(0).getMsgTitle();
        }
        return null;
    }

    /**
     * Exceptions are printed and swallowed, and the result is null if Gson produced nothing. The
     * message id and time come from the IM message, not from the JSON.
     */
    public SystemSecretaryRes parseMessage(String secretaryMessageStr, Message imMessage) {
        SystemSecretaryRes systemSecretaryRes = null;
        try {
            Logger.debug("当前会话消息的测试打印id " + "解析");
            systemSecretaryRes = new Gson().fromJson(secretaryMessageStr, SystemSecretaryRes.class);
            systemSecretaryRes.setMsgId(imMessage.getRandom());
            systemSecretaryRes.setTimeStamp(imMessage.getTimestamp());
            Logger.debug("当前会话消息的测试打印id " + "成功："+systemSecretaryRes.getMsgTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return systemSecretaryRes;
    }

    public List<SystemSecretaryRes> getMessages() {
        return messages;
    }

    /**
     * Counts unread messages for the current user and skips null entries. It returns 0 when
     * nothing is stored, and loads from the cache first when memory is empty.
     */
    public int getUnreadCount() {
        int count = 0;
        if (TextUtils.isEmpty(AppSettings.settings.getSecretaryMessageJson())) {
            return 0;
        }

        if (messages == null || messages.size() == 0) {
            loadFromCache();
        }
        if (messages != null && messages.size() != 0) {
            for (SystemSecretaryRes item : messages) {
                if (item == null) {
                    continue;
                }
                if (!item.isRead()) count += 1;
            }
        }
        return count;
    }

    /**
     * Replaces memory with the current user's cached messages. The in-memory list is left
     * untouched when storage is empty, unparseable, has no entry for this user, or that entry is
     * empty.
     */
    public void loadFromCache() {
        String secretaryJson = AppSettings.settings.getSecretaryMessageJson();
        if (TextUtils.isEmpty(secretaryJson)) {
            return;
        }
        try {
            HashMap<Long, List<String>> map = new Gson().fromJson(secretaryJson, new TypeToken<HashMap<Long, List<String>>>() {
            }.getType());
            if (map == null) {
                return;
            }
            long userId = CommonUtils.getUserId();
            if (map.containsKey(userId)) {
                List<String> list = map.get(userId);
                if (list == null || list.size() == 0) return;
                if (messages != null) {
                    // The old list is emptied before it is replaced, so a reference obtained
                    // earlier from getMessages ends up empty.
                    messages.clear();
                    messages = null;
                }
                messages = new ArrayList<>();
                for (String item : list) {
                    SystemSecretaryRes secretaryRes = new Gson().fromJson(item, SystemSecretaryRes.class);
                    if (secretaryRes == null) continue;
                    messages.add(secretaryRes);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches on the IM message's random value, which parseMessage stores as msgId.
     */
    public boolean containsMessage(Message message) {
        if (messages != null && messages.size() > 0) {
            for (SystemSecretaryRes item : messages) {
                if (item == null) continue;
                if (item.getMsgId() == message.getRandom()) {//说明已经收到过
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Takes the conversation's last message and skips it if it is absent, already held, empty or
     * unparseable. Otherwise it persists the message and inserts it at index 0 in memory.
     */
    public void onNewConversation(com.tencent.imsdk.conversation.IMConversation conversation) {
        // The cache is loaded so that duplicate detection also covers messages stored in earlier
        // sessions.
        if (messages == null) {
            loadFromCache();
        }
        Message imMessage = conversation.getLastMessage();
        if (imMessage == null) return;

        if (containsMessage(imMessage)) {//说明已经收到过
            return;
        }

        String secretaryMessageStr = extractText(imMessage);
        if (TextUtils.isEmpty(secretaryMessageStr)) return;

        SystemSecretaryRes secretaryRes = parseMessage(secretaryMessageStr, imMessage);
        if (secretaryRes == null) return;
        Logger.debug("当前会话消息的测试打印id:"+secretaryRes.toString());
        // A message without a highlight map is still stored.
        Object value = secretaryRes.getHighlightTextMap() == null ? null : secretaryRes.getHighlightTextMap().get("若不是你忽然闯进我心");
        Logger.debug("当前会话消息的测试打印id:" + value);
        if (value instanceof Long){
            Logger.debug("当前会话消息的测试打印id Long:"+(Long) value);
        }
        if (value instanceof Double){
            Logger.debug("当前会话消息的测试打印id Double:"+(Double) value);
        }
        // Persisted before the in-memory insert, so an exception while saving leaves memory
        // unchanged.
        saveMessage(secretaryRes);
        if (messages == null) {
            messages = new ArrayList<>();
        }
        this.conversation = conversation;
        messages.add(0, secretaryRes);
    }

    /**
     * Only memory is dropped. The stored JSON stays, and the next loadFromCache brings it back.
     */
    public void clear() {
        conversation = null;
        if (messages != null) {
            messages.clear();
            messages = null;
        }
    }

    /**
     * Marks every in-memory message read and rewrites the user's stored list from memory, in
     * memory order.
     */
    public void markAllRead() {
        String secretaryJson = AppSettings.settings.getSecretaryMessageJson();
        if (TextUtils.isEmpty(secretaryJson)) {
            return;
        }

        if (messages == null || messages.size() == 0) {
            loadFromCache();
        }
        if (messages == null || messages.size() == 0) return;
        List<String> list = new ArrayList<>();
        for (SystemSecretaryRes item : messages) {
            item.setRead(true);
            list.add(new Gson().toJson(item));
            Logger.debug("设置已读消息："+item.getMsgTitle());
        }
        HashMap<Long, List<String>> map = new Gson().fromJson(secretaryJson, new TypeToken<HashMap<Long, List<String>>>() {
        }.getType());
        long userId = CommonUtils.getUserId();
        // This user's stored list is replaced as a whole, while other users' entries are kept.
        map.put(userId, list);
        String writeValue = new Gson().toJson(map);
        AppSettings.settings.setSecretaryMessageJson(writeValue);
    }
}
