/*
 * Maps a VIP level from 0 to 5 to the bubble background, icon, chatbox name and label used for a
 * chat message dress, and fetches or saves the current user's dress through ApiRequests. Each
 * lookup builds a fresh map per call and falls back to 0, an empty string or "默认" for levels
 * outside 0 to 5. On a successful save the icon id goes into the static selectedBgId and
 * DressShowHelper reloads the dress data; resetSelection clears that id. The instance is a lazily
 * created singleton.
 */
package app.chat;

import android.app.Activity;
import android.text.TextUtils;

import com.leliao.liao.R;
import com.jaltavel.baselibrary.callback.CallBackObj;

import java.util.HashMap;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.common.Logger;

public class DressBubbleManager {

    //选择id
    private static String selectedBgId;
    /**
     * Volatile so that a thread reading it outside the lock sees a fully constructed instance.
     */
    private static volatile DressBubbleManager instance;

    private DressBubbleManager() {
    }

    public static DressBubbleManager getInstance() {
        // The unlocked check skips synchronization once the instance exists; the second check
        // inside the lock stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (DressBubbleManager.class) {
                if (instance == null) {
                    instance = new DressBubbleManager();
                }
            }
        }
        return instance;
    }

    /**
     * Levels 1 and 2 share the vip background, and 3 and 4 share s_vip; for example level 4 gives
     * the s_vip drawable, while level 6 or -1 gives 0, which Android treats as no resource.
     */
    public int getMessageBgDrawable(int vipLevel) {
        HashMap<Integer, Integer> bgMap = new HashMap<>(6);
        bgMap.put(0, R.drawable.leliao_dress_show_message_bg_default);
        bgMap.put(1, R.drawable.leliao_dress_show_message_bg_vip);
        bgMap.put(2, R.drawable.leliao_dress_show_message_bg_vip);
        bgMap.put(3, R.drawable.leliao_dress_show_message_bg_s_vip);
        bgMap.put(4, R.drawable.leliao_dress_show_message_bg_s_vip);
        bgMap.put(5, R.drawable.leliao_dress_show_message_bg_guard);
        Integer integer = bgMap.get(vipLevel);
        if (integer != null) return integer;
        return 0;
    }

    /**
     * The callback is only invoked on success with the raw response object; on failure the caller
     * hears nothing, since only a debug line is logged.
     */
    public void fetchDressInfo(CallBackObj callback) {
        Logger.debug("当前的装扮信息：1");
        ApiRequests.requestMyDress(null, 0, new ApiCallback() {
            @Override
            public void onFail(String msg, int requestCode, int code) {
                super.onFail(msg, requestCode, code);
                Logger.debug("当前的装扮信息：onFail");
            }

            @Override
            public void onSuccess(Object obj, String msg, int requestCode, int code) {
                super.onSuccess(obj, msg, requestCode, code);
                Logger.debug("当前的装扮信息：" + obj);

                if (callback != null) {
                    callback.onBack(obj);
                }
            }
        });

    }

    /**
     * Unlike the message background, every level from 0 to 5 has its own icon; any other level
     * returns 0.
     */
    public int getIconBgRes(int vipLevel) {
        HashMap<Integer, Integer> bgMap = new HashMap<>(6);
        bgMap.put(0, R.mipmap.leliao_lib_dress_show_message_bg_icon_default);
        bgMap.put(1, R.mipmap.leliao_lib_dress_show_message_bg_icon_vip_1);
        bgMap.put(2, R.mipmap.leliao_lib_dress_show_message_bg_icon_vip_2);
        bgMap.put(3, R.mipmap.leliao_lib_dress_show_message_bg_icon_vip_s_1);
        bgMap.put(4, R.mipmap.leliao_lib_dress_show_message_bg_icon_vip_s_2);
        bgMap.put(5, R.mipmap.leliao_lib_dress_show_message_bg_icon_guard);
        Integer integer = bgMap.get(vipLevel);
        if (integer != null) return integer;
        return 0;
    }

    /**
     * Names returned here are what isSameDress compares against; unknown levels give "".
     */
    public String getChatboxName(int vipLevel) {
        HashMap<Integer, String> bgMap = new HashMap<>(6);
        bgMap.put(0, "default");
        bgMap.put(1, "vip_chatbox_01");
        bgMap.put(2, "vip_chatbox_02");
        bgMap.put(3, "svip_chatbox_01");
        bgMap.put(4, "svip_chatbox_02");
        bgMap.put(5, "guard_chatbox_01");
        if (bgMap.containsKey(vipLevel)) {
            return bgMap.get(vipLevel);
        } else {
            return "";
        }
    }

    public int getTitleBgDrawable(int vipLevel) {
        HashMap<Integer, Integer> bgMap = new HashMap<>(6);
        bgMap.put(0, R.drawable.leliao_dress_show_message_title_default);
        bgMap.put(1, R.drawable.leliao_dress_show_message_title_vip);
        bgMap.put(2, R.drawable.leliao_dress_show_message_title_vip);
        bgMap.put(3, R.drawable.leliao_dress_show_message_title_s_vip);
        bgMap.put(4, R.drawable.leliao_dress_show_message_title_s_vip);
        bgMap.put(5, R.drawable.leliao_dress_show_message_title_guard);
        Integer integer = bgMap.get(vipLevel);
        if (integer != null) return integer;
        return 0;
    }

    /**
     * An unknown level falls back to the same label as level 0, so the result alone cannot tell
     * them apart.
     */
    public String getLevelLabel(int vipLevel) {
        HashMap<Integer, String> bgMap = new HashMap<>(6);
        bgMap.put(0, "默认");
        bgMap.put(1, "VIP");
        bgMap.put(2, "VIP");
        bgMap.put(3, "SVIP");
        bgMap.put(4, "SVIP");
        bgMap.put(5, "活动");
        String integer = bgMap.get(vipLevel);
        if (integer != null) return integer;
        return "默认";

    }

    /**
     * An empty name with level 0 counts as a match even though level 0 maps to "default". Traced:
     * ("", 0) is true by the first check, ("svip_chatbox_02", 4) is true by equality, and ("", 7)
     * is also true because level 7 maps to "".
     */
    public boolean isSameDress(String chatboxName, int level) {
        if (TextUtils.isEmpty(chatboxName) && level == 0) return true;
        return TextUtils.equals(getChatboxName(level), chatboxName);
    }

    /**
     * Sets an empty string rather than null, so the field is never null after this call.
     */
    public void resetSelection() {
        selectedBgId = "";
    }

    /**
     * Only the server is told about msgBgId; locally just the icon id is kept. Failure does
     * nothing beyond the base callback.
     */
    public void saveDress(Activity activity, String iconBgId, String msgBgId) {
        Logger.print("编辑我的装扮--装扮按钮点击--更新--iconBgId= " + iconBgId + "--msgBgId= " + msgBgId);
        ApiRequests.editMyDress(iconBgId, msgBgId, null, 0, new ApiCallback() {
            @Override
            public void onFail(String msg, int requestCode, int code) {
                super.onFail(msg, requestCode, code);
            }

            @Override
            public void onSuccess(Object obj, String msg, int requestCode, int code) {
                super.onSuccess(obj, msg, requestCode, code);
                // An empty icon id leaves the previous selection in place; the reload below runs
                // either way.
                if (!TextUtils.isEmpty(iconBgId)) {
                    selectedBgId = iconBgId;
                }
                DressShowHelper.getInstance().loadDressData(activity);
            }
        });
    }
}
