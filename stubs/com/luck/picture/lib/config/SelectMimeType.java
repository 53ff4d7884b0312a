package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector's SelectMimeType (io.github.lucksiege:pictureselector's resources
 * need constraintlayout 2.x, which Debian's aapt can't build with this androidx set).
 */
public final class SelectMimeType {
    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    public static int ofAll() {
        return TYPE_ALL;
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    public static int ofVideo() {
        return TYPE_VIDEO;
    }
}
