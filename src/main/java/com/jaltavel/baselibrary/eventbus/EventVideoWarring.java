package com.jaltavel.baselibrary.eventbus;

/** A warning text for the running video call (a TOAST_MSG system message), posted on the event bus. */
public class EventVideoWarring {
    private String warring;

    public String getWarring() {
        return warring;
    }

    public void setWarring(String warring) {
        this.warring = warring;
    }
}
