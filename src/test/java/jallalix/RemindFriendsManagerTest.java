/*
 * Feeds a custom IM message into the notify_tips_new conversation and checks that
 * RemindFriendsManager shows the friend-online banner on MainActivity, using the name from the
 * message. Tapping the banner must hide it and start SingleChatActivity with that friend's chat
 * info. Both managers are singletons, so the test resets them at the end for whatever runs next.
 */
package jallalix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.leliao.liao.R;
import com.tencent.imsdk.conversation.Conversation;
import com.tencent.imsdk.conversation.IMConversation;
import com.tencent.imsdk.manager.BaseManager;
import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zyxd.fish.chat.ui.SingleChatActivity;
import zyxd.ycm.live.imlib.base.ChatInfo;
import zyxd.ycm.live.ui.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class RemindFriendsManagerTest {

    @Test
    public void friendOnlineReminderShowsBannerOnMainPageAndTapOpensChat() {
        com.blankj.utilcode.util.LogUtils.getConfig(); // loaded on the main thread, not on an Rx thread
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The JSON payload carries type 1, the friend's user name, an empty head and user id 2001.
        Message msg = new Message(new CustomElement(
                "{\"type\":1,\"username\":\"Lily\",\"head\":\"\",\"userId\":\"2001\"}".getBytes()));
        msg.setMsgID("m-1");
        // Marked as received and unread, so it counts as an incoming reminder the user has not yet
        // seen.
        msg.setIsMessageSender(false);
        msg.setSelfRead(false);
        // Held by the IM as the server's reminder; friend 2001 has no conversation on the device.
        Conversation c = BaseManager.getInstance().deliver(BaseManager.getInstance().getLoginUser(), "notify_tips_new", false, msg);
        IMConversation conv = new IMConversation();
        conv.setConversation(c);

        RemindFriendsManager.getInstance().onNewMessage(conv);
        // The banner update is posted to the main thread; idling runs it before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, main.findViewById(R.id.remindFriendParent).getVisibility());
        assertEquals("Lily", ((TextView) main.findViewById(R.id.remindFriendsName)).getText().toString());
        assertEquals("亲密好友上线了!", ((TextView) main.findViewById(R.id.remindFriendsMsg)).getText().toString());

        main.findViewById(R.id.remindFriendParent).performClick();
        // The tap must hide the banner as well as open the chat.
        assertEquals(View.GONE, main.findViewById(R.id.remindFriendParent).getVisibility());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SingleChatActivity.class.getName(), next.getComponent().getClassName());
        // The chat info handed to the chat page carries the friend's name from the payload.
        assertEquals("Lily", ((ChatInfo) next.getSerializableExtra("chat_info")).getChatName());
        // Singleton state is cleared so later tests start without this reminder or conversation.
        RemindFriendsManager.getInstance().reset();
        BaseManager.getInstance().reset();
    }
}
