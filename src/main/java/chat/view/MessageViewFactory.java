package chat.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import zyxd.fish.chat.data.bean.MsgBean;

/**
 * Creates the views shown for one message type.
 */
public interface MessageViewFactory {
    /**
     * Each message type supplies two separate layouts: one for messages this user sent and one for
     * messages received.
     */
    View createSendView(Context context, ViewGroup parent, MsgBean msg);
    View createReceiveView(Context context, ViewGroup parent, MsgBean msg);
}
