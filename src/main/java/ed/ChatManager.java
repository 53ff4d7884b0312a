package ed;

import com.jaltavel.baselibrary.bean.GiftWithTab;
import com.jaltavel.baselibrary.event.ChatPageEventRsp;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import app.api.ApiCallback;
import app.api.VideoConfigApi;
import app.chat.message.MessageSender;
import app.common.CommonUtils;
import app.common.JsonUtil;
import app.common.Logger;

/** Chat work asked for by pages that hold no chat: the gift list, sharing to contacts, chat page events. */
public class ChatManager {
    public static final ChatManager instance = new ChatManager();

    /** The gift list (a GiftWithTab) with the server's message and code. */
    public interface GiftsCallback {
        void onResult(Object data, String msg, int code, int outOfActive);
    }

    /** Loads the gifts that may be sent to sourceId (a user id). */
    public void requestGifts(int type, String sourceId, GiftsCallback callback) {
        VideoConfigApi.loadGiftList(CommonUtils.parseUserId(sourceId), null, type, 0L, new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int flag) {
                super.onSuccess(data, msg, code, flag);
                callback.onResult(JsonUtil.INSTANCE.fromJson(JsonUtil.toJson(data), GiftWithTab.class), msg, code, flag);
            }
        });
    }

    /** Sends a custom message of msgType with content to each chosen contact (user ids). */
    public void sendToList(int msgType, String content, List chatList) {
        if (chatList == null) return;
        for (Object userId : chatList) {
            try {
                JSONObject json = new JSONObject().put("type", msgType).put("content", content);
                MessageSender.INSTANCE.sendCustomJsonMessage(String.valueOf(userId), null, json.toString());
            } catch (JSONException e) {
                Logger.info("sendToList: " + e.getMessage());
            }
        }
    }

    /** Chat page events reach a page that holds no chat: they are logged only. */
    public void dispatchChatPageEvent(ChatPageEventRsp event) throws JSONException {
        Logger.info("ChatManager", "chat page event " + event.getType() + ": " + event.getData());
    }
}
