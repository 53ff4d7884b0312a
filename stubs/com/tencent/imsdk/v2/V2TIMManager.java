package com.tencent.imsdk.v2;

import com.tencent.imsdk.manager.BaseManager;

/**
 * Stand-in for the Tencent IM SDK's V2TIMManager (its servers and native library can't be had
 * here): login with user id + signature, and the message and signalling managers, all working in
 * memory in this process (see com.tencent.imsdk.manager.BaseManager).
 */
public class V2TIMManager {
    private static final V2TIMManager instance = new V2TIMManager();

    public static V2TIMManager getInstance() {
        return instance;
    }

    public static V2TIMMessageManager getMessageManager() {
        return V2TIMMessageManager.instance;
    }

    public static V2TIMSignalingManager getSignalingManager() {
        return V2TIMSignalingManager.instance;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        BaseManager.getInstance().login(userID, userSig, callback);
    }

    public void logout(V2TIMCallback callback) {
        BaseManager.getInstance().logout(callback);
    }

    public String getLoginUser() {
        return BaseManager.getInstance().getLoginUser();
    }
}
