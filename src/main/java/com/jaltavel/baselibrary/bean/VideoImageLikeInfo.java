package com.jaltavel.baselibrary.bean;

/** One album picture's likes: a its name, like how many liked it. */
public class VideoImageLikeInfo {
    private String a;
    private int like;

    public int getLike() {
        return like;
    }
}
