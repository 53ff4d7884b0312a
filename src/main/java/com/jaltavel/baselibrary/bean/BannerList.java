package com.jaltavel.baselibrary.bean;

/** The banner list (getBannerList), as the message tab reads it. */
public class BannerList {
    /** h a banner shown alone (wins over the list), b the banners. */
    private BannerBean h;
    private java.util.List<BannerBean> b;

    public BannerBean getH() {
        return h;
    }

    public java.util.List<BannerBean> getB() {
        return b;
    }
}
