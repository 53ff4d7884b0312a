package com.jaltavel.baselibrary.eventbus;

/**
 * A call action read from call signalling (handed to the CallEventCallbackHolder listener): who calls (id, icon,
 * name), the call type, the action type and when it was sent.
 */
public class EventCallData {
    private String id;
    private String icon;
    private String name;
    private int callType;
    private int actionType;
    private long timeStamp;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public String toString() {
        return "EventCallData{" + "id=" + id + ", callType=" + callType + ", actionType=" + actionType + ", timeStamp=" + timeStamp + "}";
    }
}
