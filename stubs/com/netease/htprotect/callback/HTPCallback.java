package com.netease.htprotect.callback;

/**
 * Stand-in for the NetEase Yidun HTProtect SDK's init callback: code 200 is success.
 */
public interface HTPCallback {
    void onReceive(int code, String msg);
}
