package com.jaltavel.baselibrary.eventbus;

/** Posted when the phone-login button must show (state 0) or hide. */
public class EventUpdatePhoneBt {
    private int state;

    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
}
