package com.jaltavel.baselibrary.bean;

/** The come-back reward popup of the task info: whether it is due, its title and text. */
public class ReComebackInfo {
    private boolean show;
    private String title;
    private String content;

    public boolean isShow() {
        return show;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
