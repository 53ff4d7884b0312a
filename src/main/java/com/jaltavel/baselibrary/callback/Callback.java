package com.jaltavel.baselibrary.callback;

/**
 * Told that something is done.
 */
public interface Callback {
    void callback();
}
