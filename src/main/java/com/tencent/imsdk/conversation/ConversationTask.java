package com.tencent.imsdk.conversation;

import java.util.List;

/** One batch of conversations whose friend info is to be fetched. */
public class ConversationTask {
    private List<Conversation> dataList;

    public List<Conversation> getDataList() {
        return dataList;
    }

    public void setDataList(List<Conversation> dataList) {
        this.dataList = dataList;
    }
}
