/*
 * Static call and chat status flags plus helpers that mark messages read through IMMessageUtil.
 * setAllRead covers C2C conversations and then each family group id from ConversationAppHelper;
 * recycle releases friends-info and system-conversation resources.
 */
package com.tencent.imsdk.conversation;

import com.tencent.imsdk.message.IMMessageUtil;
import com.tencent.imsdk.v2.IMFriendsInfoManager2;

import app.common.Logger;

public class IMAgent {
    public static boolean isChatIng = false;
    public static boolean isCalling = false;
    public static int callingType;
    public static boolean isUpdateConversation = false;

    /**
     * size is only logged; all messages for uid are marked read.
     */
    public static void setRead(String uid, int size) {
        Logger.log("设置消息已读状态 更新会话消息:" + size);
        IMMessageUtil.setRead(uid);
    }


    public static void setAllRead() {
        IMMessageUtil.setAllRead();
        ConversationAppHelper.getAllFamilyIds().forEach(IMMessageUtil::setReadGroup);
    }


    public static void recycle() {
        IMFriendsInfoManager2.recycle();
        SystemConversationManager.getInstance().recycleRes();
    }

}
