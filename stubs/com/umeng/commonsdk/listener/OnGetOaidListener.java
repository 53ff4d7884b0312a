package com.umeng.commonsdk.listener;

/**
 * Stand-in for Umeng's OnGetOaidListener (com.umeng.commonsdk.listener), which is not served by Maven Central:
 * receives the OAID that UMConfigure.getOaid reads.
 */
public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
