package app.push;

import android.content.Intent;

import app.common.CommonUtils;

/**
 * Reads what a notification tap carries in the intent that started the app (sender, group, name).
 */
public class PushIntentParser {

    /** The message a notification tap asks the app to open. */
    public static class PushMessage {
        public final String userId;
        public final String groupId;
        public final String userName;

        PushMessage(String userId, String groupId, String userName) {
            this.userId = userId;
            this.groupId = groupId;
            this.userName = userName;
        }
    }

    /** The tapped notification's message, or null when the app was not started from a notification. */
    public static PushMessage parse(Intent intent) {
        if (!CommonUtils.isFromNotify(intent)) return null;
        Object userId = intent.getExtras() == null ? null : intent.getExtras().get("userId");
        return new PushMessage(userId == null ? null : String.valueOf(userId),
                intent.getStringExtra("groupId"), intent.getStringExtra("userName"));
    }
}
