package com.tencent.imsdk.conversation;

/** The conversation list's adapter as the message-list entrances take it; they read nothing of it. */
public class ConversationFraAdapter {
}
