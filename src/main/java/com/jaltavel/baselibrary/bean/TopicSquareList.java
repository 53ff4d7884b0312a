package com.jaltavel.baselibrary.bean;

import java.util.List;

/** The topic square's answer: a the topics. */
public class TopicSquareList {
    private List<TopicSquareData> a;

    public List<TopicSquareData> getA() { return a; }

    @Override
    public String toString() {
        return "TopicSquareList{a=" + a + "}";
    }
}
