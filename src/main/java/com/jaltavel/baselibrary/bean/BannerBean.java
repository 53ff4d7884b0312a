package com.jaltavel.baselibrary.bean;

/** One home advertisement popup: its picture and the page a tap opens. */
public class BannerBean {
    private String img;
    private String url;

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}
