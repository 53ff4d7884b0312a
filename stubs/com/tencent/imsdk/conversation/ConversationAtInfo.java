package com.tencent.imsdk.conversation;

/**
 * Stand-in for the Tencent IM SDK's internal group @-mention record: whom the mention names
 * (1 me, 2 all, 3 all and me) and the sequence of the message that holds it.
 */
public class ConversationAtInfo {
    public static final int AT_ME = 1;
    public static final int AT_ALL = 2;
    public static final int AT_ALL_AT_ME = 3;

    private final int atType;
    private final long atMessageSequence;

    public ConversationAtInfo(int atType, long atMessageSequence) {
        this.atType = atType;
        this.atMessageSequence = atMessageSequence;
    }

    public int getAtType() {
        return atType;
    }

    public long getAtMessageSequence() {
        return atMessageSequence;
    }
}
