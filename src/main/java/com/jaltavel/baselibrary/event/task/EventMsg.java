package com.jaltavel.baselibrary.event.task;

/** An event handed to the registered pages: msgType its kind, action what happened. */
public class EventMsg {
    private int msgType;
    private int action;

    public int getMsgType() {
        return msgType;
    }

    public int getAction() {
        return action;
    }
}
