/*
 * Single-method callback that delivers one int result to its caller.
 */
package com.jaltavel.baselibrary.callback;

public interface CallbackInt {
    void onBack(int value);
}
