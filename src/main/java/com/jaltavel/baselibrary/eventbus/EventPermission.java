package com.jaltavel.baselibrary.eventbus;

/** Posted when a permission request ends: the request's type and its result (1 = granted, 0 = refused). */
public class EventPermission {
    private final int type;
    private int result;

    public EventPermission(int type) { this.type = type; }

    public int getResult() { return result; }
    public void setResult(int result) { this.result = result; }
}
