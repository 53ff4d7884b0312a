package zyxd.fish.chat.widget.av;

import android.content.Context;
import android.widget.FrameLayout;

/** One seat of the voice room's mic row. */
public class MicSeatView extends FrameLayout {
    public MicSeatView(Context context) {
        super(context);
    }
}
