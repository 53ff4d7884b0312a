package zyxd.ycm.live.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jaltavel.baselibrary.bean.OssRespond;

/**
 * The cached OSS upload settings, kept in preferences; "" when none is cached.
 */
public class DataUtil {
    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("oss_config", Context.MODE_PRIVATE);
    }

    public static String getBucketName(Context context) {
        return context == null ? "" : prefs(context).getString("bucketName", "");
    }

    public static String getOssEndPoint(Context context) {
        return context == null ? "" : prefs(context).getString("ossEndPoint", "");
    }

    public static String getSourceDomain(Context context) {
        return context == null ? "" : prefs(context).getString("sourceDomain", "");
    }

    public static void cacheConfig(Context context, OssRespond respond) {
        if (context == null || respond == null) {
            return;
        }
        prefs(context).edit()
                .putString("bucketName", respond.getBucketName())
                .putString("ossEndPoint", respond.getOssEndPoint())
                .putString("sourceDomain", respond.getSourceDomain())
                .apply();
        // the source domain is also the prefix that readers of CacheData.mOssPath put before a file's key
        app.common.AppSettings2.INSTANCE.setMOssPath(respond.getSourceDomain() == null ? "" : respond.getSourceDomain());
    }

    /** Keeps the avatar URL the user just uploaded as the signed-in user's avatar. */
    public static void cacheIcon(Context context, String iconUrl) {
        app.common.AppSettings2.INSTANCE.setMAvatar(iconUrl == null ? "" : iconUrl);
    }

    /** The @-message sequences of a group conversation already seen, stored under key. */
    public static java.util.List<Long> getConversationAtSeqs(String key) {
        String json = app.common.SpStore.getString(key);
        java.util.List<Long> list = json.isEmpty() ? null : new com.google.gson.Gson().fromJson(json, new com.google.gson.reflect.TypeToken<java.util.List<Long>>() {}.getType());
        return list == null ? new java.util.ArrayList<>() : list;
    }

    public static void saveConversationAtSeqs(String key, java.util.List<Long> seqs) {
        app.common.SpStore.putString(key, new com.google.gson.Gson().toJson(seqs));
    }
}
