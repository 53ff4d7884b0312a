package com.jaltavel.baselibrary.eventbus;

/**
 * A call state change posted on the event bus; actionType 6 = the call ended.
 */
public class EventCalling {
    private int actionType;

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }
}
