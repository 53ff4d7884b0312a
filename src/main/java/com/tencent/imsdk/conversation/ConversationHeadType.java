package com.tencent.imsdk.conversation;

/** Fixed head rows of the conversation list; 0 is an ordinary conversation. */
public class ConversationHeadType {
    public static final int NORMAL = 0;
    public static final int ACTIVITY_HELPER = 1;
}
