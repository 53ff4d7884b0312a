package com.jaltavel.baselibrary.callback;

import java.util.List;

/** Hands back the picked file paths and the picked media items (LocalMedia) they came from. */
public interface CallbackListStringMedia {
    void onCallback(List paths, List mediaList);
}
