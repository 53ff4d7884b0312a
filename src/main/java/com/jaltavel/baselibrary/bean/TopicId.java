package com.jaltavel.baselibrary.bean;

/**
 * Chat topic request: the topic id.
 */
public class TopicId {
    private final int a;

    public TopicId(int a) {
        this.a = a;
    }

    @Override
    public String toString() {
        return "TopicId{" + "a=" + a + "}";
    }
}
