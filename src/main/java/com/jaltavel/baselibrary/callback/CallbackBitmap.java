/*
 * Single-method callback that delivers one Bitmap result to its caller.
 */
package com.jaltavel.baselibrary.callback;

import android.graphics.Bitmap;

public interface CallbackBitmap {
    void onBack(Bitmap bitmap);
}
