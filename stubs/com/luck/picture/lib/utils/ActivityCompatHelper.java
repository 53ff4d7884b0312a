package com.luck.picture.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/** Stand-in for PictureSelector's ActivityCompatHelper: whether a load may start on this context. */
public final class ActivityCompatHelper {
    private ActivityCompatHelper() {
    }

    /** False for a finishing or destroyed page (and for a null context). */
    public static boolean assertValidRequest(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        if (context instanceof ContextWrapper) {
            Context base = ((ContextWrapper) context).getBaseContext();
            return !(base instanceof Activity) || assertValidRequest(base);
        }
        return context != null;
    }
}
