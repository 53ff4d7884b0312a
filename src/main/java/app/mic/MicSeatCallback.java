/*
 * Lets a mic seat view ask whether it is available and report clicks.
 */
package app.mic;

import zyxd.fish.chat.widget.av.MicSeatView;

public interface MicSeatCallback {
    boolean isSeatAvailable(MicSeatView seatView);

    void onSeatClick(MicSeatView seatView);
}
