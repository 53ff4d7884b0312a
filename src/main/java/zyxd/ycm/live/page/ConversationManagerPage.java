/*
 * Builds its screen in code rather than from a layout: a vertical LinearLayout inside a
 * ScrollView. Each time the page resumes, the list is emptied and rebuilt from
 * ConversationManager's current conversations. Each row shows a nickname, the last-message preview
 * and the unread count in brackets.
 */
package zyxd.ycm.live.page;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.imsdk.conversation.Conversation;
import com.tencent.imsdk.conversation.ConversationLongCkDialog;
import com.tencent.imsdk.conversation.ConversationManager;
import com.tencent.imsdk.conversation.ConversationUtil;
import com.tencent.imsdk.conversation.IMConversation;

/**
 * Conversation management (opened from the long-press sheet): every conversation with its preview
 * and unread count; a tap opens the sheet (pin, delete, read) for it.
 */
public class ConversationManagerPage extends AppCompatActivity {
    private LinearLayout list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView scroll = new ScrollView(this);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        setContentView(scroll);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first stops rows from doubling when onResume runs again after the page was in
        // the background.
        list.removeAllViews();
        for (Conversation conversation : ConversationManager.getInstance().getConversationList()) {
            // Each conversation gets a new IMConversation wrapper. The wrapper supplies the row
            // text, and the same wrapper goes to the dialog when the row is tapped.
            IMConversation item = new IMConversation();
            item.setConversation(conversation);
            TextView row = new TextView(this);
            row.setText(item.getC2cNickname() + " " + ConversationUtil.getConversationLastContent(item)
                    + " (" + item.getUnreadMessageCount() + ")");
            // The dialog acts on this row's wrapper. Its effects show here only after the list is
            // rebuilt on a later resume.
            row.setOnClickListener(v -> new ConversationLongCkDialog(this, item).show());
            list.addView(row);
        }
    }
}
