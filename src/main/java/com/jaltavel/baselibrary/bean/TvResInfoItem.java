package com.jaltavel.baselibrary.bean;

/**
 * One gift-marquee (TV wall) item: sender s1, action text s2, receiver or gift s3, gift s4, the
 * subtitle, type 1 (gift to a user) or other (activity), the sender's and the gift's icons and the
 * page a tap opens.
 */
public class TvResInfoItem {
    private String url;
    private String s1;
    private String s2;
    private String s3;
    private String s4;
    private String subtitle;
    private int type;
    private String icon1;
    private String icon2;

    public String getUrl() {
        return url;
    }

    public String getS1() {
        return s1;
    }

    public String getS2() {
        return s2;
    }

    public String getS3() {
        return s3;
    }

    public String getS4() {
        return s4;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getType() {
        return type;
    }

    public String getIcon1() {
        return icon1;
    }

    public String getIcon2() {
        return icon2;
    }

    @Override
    public String toString() {
        return "TvResInfoItem{" + "s1=" + s1 + ", " + "s2=" + s2 + ", " + "s3=" + s3 + ", " + "s4=" + s4 + ", " + "type=" + type + "}";
    }
}
