package com.jaltavel.baselibrary.bean;

/** Answer type of a home-page call (HomeView); no field of it is read by the built pages yet. */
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
