package com.luck.picture.lib.engine;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

/** Stand-in for PictureSelector's crop engine hook. */
public interface CropEngine {
    void onStartCrop(Fragment fragment, LocalMedia currentLocalMedia, ArrayList<LocalMedia> dataSource, int requestCode);
}
