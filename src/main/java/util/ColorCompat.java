package util;

import androidx.core.content.ContextCompat;

import app.common.AppGlobals;

/** A colour resource of the app, read through the app context. */
public class ColorCompat {
    public static int getColor(int colorRes) {
        return ContextCompat.getColor(AppGlobals.Companion.getContext(), colorRes);
    }
}
