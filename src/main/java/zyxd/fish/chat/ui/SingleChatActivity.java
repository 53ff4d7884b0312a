package zyxd.fish.chat.ui;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.leliao.liao.R;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

import app.chat.message.MessageSender;
import app.common.ToastUtil;
import callback.SendCallback;
import jallalix.VoiceRecordHelper;
import zyxd.ycm.live.base.MyBaseActivity2;
import zyxd.ycm.live.imlib.base.ChatInfo;
import zyxd.ycm.live.utils.AppUtil;

/**
 * The chat page (extra "chat_info": a one-to-one chat, or a family group's chat when its type is 2): the chat's
 * messages, oldest first (any but a text or voice by its summary, as the conversation list gives it), sending a
 * text (MessageSender) and press-to-talk voice messages (VoiceRecordHelper; a recording cancelled by sliding up sends
 * nothing). The chat is marked read when the page shows.
 */
public class SingleChatActivity extends MyBaseActivity2 {
    private String userId = "";
    /** The family group of a group chat (ChatInfo type 2), else null. */
    private String groupId;
    private LinearLayout messageList;

    private final SendCallback sent = new SendCallback() {
        @Override
        public void onSuccess(V2TIMMessage o) {
            showMessages();
        }

        @Override
        public void onFail(int code, String desc) {
            ToastUtil.show(desc);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leliao_activity_single_chat);
        ChatInfo chat = (ChatInfo) getIntent().getSerializableExtra("chat_info");
        if (chat != null && chat.getType() == 2) groupId = chat.getId();
        else if (chat != null) userId = chat.getId();
        AppUtil.initBackView(this, chat == null ? "" : chat.getChatName(), 0, false, null);
        messageList = findViewById(R.id.chatPageMessages);
        EditText input = findViewById(R.id.chatPageInput);
        findViewById(R.id.chatPageSend).setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (text.isEmpty()) return;
            MessageSender.INSTANCE.sendMessage2(V2TIMManager.getMessageManager().createTextMessage(text), userId, groupId, sent);
            input.setText("");
        });
        VoiceRecordHelper voice = new VoiceRecordHelper();
        voice.setRecordCallback((seconds, path) -> {
            if (path.isEmpty()) return; // "" is AudioRecorder's report of a cancelled recording
            MessageSender.INSTANCE.sendMessage2(V2TIMManager.getMessageManager().createSoundMessage(path, seconds), userId, groupId, sent);
        });
        voice.bindRecordButton(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (groupId != null) com.tencent.imsdk.message.IMMessageUtil.setReadGroup(groupId);
        else V2TIMManager.getMessageManager().markC2CMessageAsRead(userId, null);
        showMessages();
    }

    private void showMessages() {
        V2TIMValueCallback<List<V2TIMMessage>> shown = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> list) {
                messageList.removeAllViews();
                for (int i = list.size() - 1; i >= 0; i--) {
                    V2TIMMessage msg = list.get(i);
                    TextView row = new TextView(SingleChatActivity.this);
                    String text = msg.getTextElem() != null ? msg.getTextElem().getText() : msg.getSoundElem() != null ? "[语音]"
                            : com.tencent.imsdk.conversation.ConversationUtil.startParse(com.tencent.imsdk.v2.MessageUtils.getMessage(msg));
                    row.setText((msg.isSelf() ? "我：" : "") + text);
                    messageList.addView(row);
                }
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.show(desc);
            }
        };
        if (groupId != null) V2TIMManager.getMessageManager().getGroupHistoryMessageList(groupId, 50, null, shown);
        else V2TIMManager.getMessageManager().getC2CHistoryMessageList(userId, 50, null, shown);
    }
}
