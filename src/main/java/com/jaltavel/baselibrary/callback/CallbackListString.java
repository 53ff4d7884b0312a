package com.jaltavel.baselibrary.callback;

import java.util.List;

/** Hands back a list (of file paths). */
public interface CallbackListString {
    void onCallback(List list);
}
