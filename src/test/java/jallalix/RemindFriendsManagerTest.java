package jallalix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.leliao.liao.R;
import com.tencent.imsdk.conversation.Conversation;
import com.tencent.imsdk.conversation.ConversationKey;
import com.tencent.imsdk.conversation.IMConversation;
import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zyxd.fish.chat.ui.SingleChatActivity;
import zyxd.ycm.live.ui.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class RemindFriendsManagerTest {

    @Test
    public void friendOnlineReminderShowsBannerOnMainPageAndTapOpensChat() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Message msg = new Message(new CustomElement(
                "{\"type\":1,\"username\":\"Lily\",\"head\":\"\",\"userId\":\"2001\"}".getBytes()));
        msg.setMsgID("m-1");
        msg.setIsMessageSender(false);
        msg.setSelfRead(false);
        Conversation c = new Conversation(new ConversationKey("notify_tips_new", Conversation.CONVERSATION_TYPE_C2C), "notify_tips_new");
        c.addMessage(msg, 1);
        IMConversation conv = new IMConversation();
        conv.setConversation(c);

        RemindFriendsManager.getInstance().onNewMessage(conv);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, main.findViewById(R.id.remindFriendParent).getVisibility());
        assertEquals("Lily", ((TextView) main.findViewById(R.id.remindFriendsName)).getText().toString());
        assertEquals("亲密好友上线了!", ((TextView) main.findViewById(R.id.remindFriendsMsg)).getText().toString());

        main.findViewById(R.id.remindFriendParent).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.remindFriendParent).getVisibility());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SingleChatActivity.class.getName(), next.getComponent().getClassName());
        RemindFriendsManager.getInstance().reset();
    }
}
