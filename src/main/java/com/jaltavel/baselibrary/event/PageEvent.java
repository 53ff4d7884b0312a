package com.jaltavel.baselibrary.event;

/** Posted on the event bus to ask a page to do something, e.g. the login page to close. */
public class PageEvent {
    private final PageEventType eventType;

    public PageEvent(PageEventType eventType) {
        this.eventType = eventType;
    }

    public PageEventType getEventType() {
        return eventType;
    }
}
