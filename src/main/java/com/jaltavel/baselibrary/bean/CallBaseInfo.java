package com.jaltavel.baselibrary.bean;

/**
 * Call signalling carried in a custom message: the call type and the action (1 invite ... 7 busy); -1 when absent.
 */
public class CallBaseInfo {
    private int imCallType = -1;
    private int imActionType = -1;

    public int getImCallType() {
        return imCallType;
    }

    public int getImActionType() {
        return imActionType;
    }
}
