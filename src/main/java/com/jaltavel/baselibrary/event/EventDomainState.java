package com.jaltavel.baselibrary.event;

/** Posted when the server domain becomes usable or unusable. */
public class EventDomainState {
    private final boolean useful;

    public EventDomainState(boolean useful) {
        this.useful = useful;
    }

    public boolean isUseful() {
        return useful;
    }
}
