package com.luck.picture.lib.interfaces;

import java.util.ArrayList;

/** Stand-in for PictureSelector's result listener. */
public interface OnResultCallbackListener<T> {
    void onResult(ArrayList<T> result);

    void onCancel();
}
