package com.jaltavel.baselibrary.eventbus;

/**
 * The result of a call-content check posted on the event bus: open = the call may go on,
 * fromUserId = the other user of the checked call.
 */
public class EventSex {
    private boolean open;
    private long fromUserId;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public long getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(long fromUserId) {
        this.fromUserId = fromUserId;
    }
}
