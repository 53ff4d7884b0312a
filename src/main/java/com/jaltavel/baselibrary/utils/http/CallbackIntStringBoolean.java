package com.jaltavel.baselibrary.utils.http;

/** Hands back an int, a string and a flag (a dynamic's comment count, like count and liked state). */
public interface CallbackIntStringBoolean {
    void onCallback(int value, String text, boolean flag);
}
