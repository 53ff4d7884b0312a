package com.luck.picture.lib.engine;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

/** Stand-in for PictureSelector's compress engine hook: runs on the picked list before the result. */
public interface CompressEngine {
    void onStartCompress(Context context, ArrayList<LocalMedia> list);
}
