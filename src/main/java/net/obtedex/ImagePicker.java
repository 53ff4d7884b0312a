package net.obtedex;

import com.jaltavel.baselibrary.callback.CallbackString;

import app.common.PageRegistry;
import app.common.UploadIconManager;

/** Picks one picture from the album on the current page and hands back its path. */
public class ImagePicker {
    public static void pickImage(CallbackString callback) {
        new UploadIconManager().pickIcon(PageRegistry.getCurrentActivity(), callback, false);
    }
}
