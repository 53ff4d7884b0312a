/*
 * Single-method callback that delivers one boolean result to its caller.
 */
package com.jaltavel.baselibrary.callback;

public interface CallbackBoolean {
    void onBack(boolean value);
}
