/*
 * A read-mostly entry. All 18 fields have getters, but only a, e, g and intimacyNum have setters,
 * so only those four can change after the object is built.
 */
package com.jaltavel.baselibrary.bean;

/** The intimacy with one user as requestIntimacyInfoListV2 answers it (a = that user's id, c = medal icon, e = level, g = replied). */
public class IntimacyLevelInfo {
    private long a;
    private String c;
    private int e;
    private boolean g;
    /**
     * The fields from here on start as null, false or 0 until filled, and none of their getters
     * substitutes a default.
     */
    private String userCoverIcon;
    private String avatar;
    private String nickname;
    private boolean vip;
    private boolean sVip;
    private boolean hasTalk;
    private boolean hasVideo;
    private long intimacyNum;
    private int guardState;
    private String intimacyName;
    private boolean isHide;
    private boolean online;
    private boolean hasVideoShow;
    private String tag;

    public long getA() {
        return a;
    }

    public String getC() {
        return c;
    }

    public int getE() {
        return e;
    }

    /**
     * Every boolean getter here uses the get prefix, so the accessor for isHide is getIsHide and
     * the one for sVip is getSVip.
     */
    public boolean getG() {
        return g;
    }

    public String getUserCoverIcon() {
        return userCoverIcon;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public boolean getVip() {
        return vip;
    }

    public boolean getSVip() {
        return sVip;
    }

    public boolean getHasTalk() {
        return hasTalk;
    }

    public boolean getHasVideo() {
        return hasVideo;
    }

    public long getIntimacyNum() {
        return intimacyNum;
    }

    public int getGuardState() {
        return guardState;
    }

    public String getIntimacyName() {
        return intimacyName;
    }

    public boolean getIsHide() {
        return isHide;
    }

    public boolean getOnline() {
        return online;
    }

    public boolean getHasVideoShow() {
        return hasVideoShow;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Only a, e, g and intimacyNum have setters, which lets a caller update those values in place
     * without rebuilding the entry.
     */
    public void setA(long a) {
        this.a = a;
    }

    public void setE(int e) {
        this.e = e;
    }

    public void setG(boolean g) {
        this.g = g;
    }

    public void setIntimacyNum(long intimacyNum) {
        this.intimacyNum = intimacyNum;
    }
}
