package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * A user's album as the server sends it: a the address prefix of the pictures, b and c the picture
 * names (c listed first), data the like info of each picture in that order.
 */
public class PicOrVideoList {
    private String a;
    private List<String> b;
    private List<String> c;
    private List<VideoImageLikeInfo> data;

    public String getA() {
        return a;
    }

    public List<String> getB() {
        return b;
    }

    public List<String> getC() {
        return c;
    }

    public List<VideoImageLikeInfo> getData() {
        return data;
    }
}
