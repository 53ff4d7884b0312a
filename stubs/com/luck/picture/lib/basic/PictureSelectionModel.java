package com.luck.picture.lib.basic;

import android.app.Activity;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CropEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stand-in for PictureSelector's selection options. forResult picks, in name order, up to
 * maxSelectNum files of the asked mime type from getExternalFilesDir("picker"); none → onCancel.
 */
public final class PictureSelectionModel {
    private final Activity activity;
    private final int mimeType;
    private int maxSelectNum = 9;

    PictureSelectionModel(Activity activity, int mimeType) {
        this.activity = activity;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /** The folder picker has no camera entry; the flag changes nothing. */
    public PictureSelectionModel isDisplayCamera(boolean displayCamera) {
        return this;
    }

    public PictureSelectionModel setFilterVideoMaxSecond(int seconds) {
        return this;
    }

    public PictureSelectionModel setFilterVideoMinSecond(int seconds) {
        return this;
    }

    public PictureSelectionModel setCropEngine(CropEngine engine) {
        return this;
    }

    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        ArrayList<LocalMedia> picked = new ArrayList<>();
        File dir = activity.getExternalFilesDir("picker");
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (picked.size() >= maxSelectNum) break;
                String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
                String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext == null ? "" : ext.toLowerCase());
                if (mime == null) continue;
                boolean video = mime.startsWith("video");
                if (video && maxVideoSelectNum > 0 && countVideos(picked) >= maxVideoSelectNum) continue;
                if ((mimeType == SelectMimeType.TYPE_IMAGE && video) || (mimeType == SelectMimeType.TYPE_VIDEO && !video)) continue;
                LocalMedia media = new LocalMedia();
                media.setPath(file.getAbsolutePath());
                media.setRealPath(file.getAbsolutePath());
                media.setMimeType(mime);
                picked.add(media);
            }
        }
        if (!picked.isEmpty() && compressEngine != null) compressEngine.onStartCompress(activity, picked);
        if (picked.isEmpty()) {
            listener.onCancel();
        } else {
            listener.onResult(picked);
        }
    }

    private com.luck.picture.lib.engine.CompressEngine compressEngine;

    /** 1 = single, 2 = multiple; the folder picker only honours maxSelectNum. */
    public PictureSelectionModel setSelectionMode(int selectionMode) {
        if (selectionMode == 1) maxSelectNum = 1;
        return this;
    }

    public PictureSelectionModel setCompressEngine(com.luck.picture.lib.engine.CompressEngine engine) {
        this.compressEngine = engine;
        return this;
    }

    private int maxVideoSelectNum;

    /** At most this many videos among the picked files; 0 = no separate video limit. */
    public PictureSelectionModel setMaxVideoSelectNum(int maxVideoSelectNum) {
        this.maxVideoSelectNum = maxVideoSelectNum;
        return this;
    }

    /** The folder picker has no confirm button to hold back: a pick is returned as it is. */
    public PictureSelectionModel setMinSelectNum(int minSelectNum) {
        return this;
    }

    /** The folder picker has no grid. */
    public PictureSelectionModel setImageSpanCount(int spanCount) {
        return this;
    }

    /** The folder picker shows no earlier selection. */
    public PictureSelectionModel setSelectedData(java.util.List<LocalMedia> selected) {
        return this;
    }

    private static int countVideos(ArrayList<LocalMedia> picked) {
        int count = 0;
        for (LocalMedia media : picked) if (media.getMimeType().startsWith("video")) count++;
        return count;
    }
}
