package com.jaltavel.baselibrary.bean;

/** The "mine" tab popup switches (myTab): show the video-show prompt, or the avatar hint with its tips. */
public class MyTabRes {
    private boolean showVideo;
    private boolean showAvatarHint;
    private String tips;

    public boolean isShowVideo() {
        return showVideo;
    }

    public boolean isShowAvatarHint() {
        return showAvatarHint;
    }

    public String getTips() {
        return tips;
    }

    @Override
    public String toString() {
        return "MyTabRes{" + "showVideo=" + showVideo + ", showAvatarHint=" + showAvatarHint + ", tips=" + tips + "}";
    }
}
