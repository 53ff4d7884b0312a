package com.jaltavel.baselibrary.event;

/** An event of the chat page (its type and JSON data) passed on to the page that shows the chat. */
public class ChatPageEventRsp {
    private final int type;
    private final String data;

    public ChatPageEventRsp(int type, String data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
