package com.shlogin.sdk;

/**
 * Stands in for the operator's one-key sign-in SDK (Shanyan OneKeyLoginManager), which can't be had here.
 * It has no operator connection, so it answers that one-key login is not available and the login page
 * falls back to phone login.
 */
public class OneKeyLoginManager {
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    /** Whether one-key login can be offered on this device: never, without the operator SDK. */
    public boolean isAvailable() {
        return false;
    }

    public void finishAuthActivity() {
    }

    public void removeAllListener() {
    }
}
