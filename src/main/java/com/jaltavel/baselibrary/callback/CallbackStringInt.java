package com.jaltavel.baselibrary.callback;

/** Hands back a string and an int (the comment bar's text and its action type). */
public interface CallbackStringInt {
    void onBack(String text, int type);
}
