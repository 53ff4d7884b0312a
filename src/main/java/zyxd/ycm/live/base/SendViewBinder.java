package zyxd.ycm.live.base;

import android.widget.TextView;

/** Keeps the send button of the page's comment bar (bound by CommentInputManager). */
public class SendViewBinder {
    private TextView sendView;

    public void bindSendView(TextView view) {
        sendView = view;
    }

    public TextView getSendView() {
        return sendView;
    }
}
