/*
 * Holds four flags for one user, all false until set; NewFriendParseTask fills them from profile
 * custom fields and keeps one instance per user id.
 */
package com.tencent.imsdk.v2;

/** What a friend's IM custom fields say: has chatted, has video-called, VIP, SVIP. */
public class IMFriendsInfo {
    private boolean hasTalk;
    private boolean hasVideo;
    /**
     * True only if the VIP expiry was later than server time when parsed; it is not checked again
     * afterwards.
     */
    private boolean vip;
    private boolean sVip;

    public boolean isHasTalk() {
        return hasTalk;
    }

    public void setHasTalk(boolean hasTalk) {
        this.hasTalk = hasTalk;
    }

    public boolean isHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public boolean isSVip() {
        return sVip;
    }

    public void setSVip(boolean sVip) {
        this.sVip = sVip;
    }
}
