package com.luck.picture.lib.basic;

import android.app.Activity;

/**
 * Stand-in for PictureSelector (io.github.lucksiege:pictureselector v3: its resources need
 * constraintlayout 2.x, which Debian's aapt can't build with this androidx set). No gallery UI:
 * the "gallery" is the folder getExternalFilesDir("picker"), where files are put to be picked.
 */
public final class PictureSelector {
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int selectMimeType) {
        return new PictureSelectionModel(activity, selectMimeType);
    }
}
