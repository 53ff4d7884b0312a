/*
 * Queues gift messages and shows each for three seconds, in arrival order. Until start() is called
 * they only queue, and the view hides whenever the queue runs empty.
 */
package zyxd.fish.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayDeque;

/** Shows the gifts just sent, one after another, a few seconds each. */
public class GiftDisplayView extends TextView {
    private final ArrayDeque<V2TIMMessage> queue = new ArrayDeque<>();
    private boolean started;

    public GiftDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void start() {
        started = true;
        next();
    }

    public void showGift(V2TIMMessage message) {
        if (message == null) return;
        queue.add(message);
        // Only a hidden view starts the chain. While one gift shows, the delayed next() picks up
        // the new message.
        if (getVisibility() != VISIBLE) next();
    }

    private void next() {
        V2TIMMessage message = started ? queue.poll() : null;
        if (message == null) {
            setVisibility(GONE);
            return;
        }
        setText("送出礼物");
        setVisibility(VISIBLE);
        postDelayed(this::next, 3000L);
    }
}
