package com.jaltavel.baselibrary.event;

/**
 * Posted after a domain check: whether a usable server domain was found.
 */
public final class EventDomainState {
    private final boolean useful;

    public EventDomainState(boolean useful) {
        this.useful = useful;
    }

    public boolean isUseful() {
        return useful;
    }
}
