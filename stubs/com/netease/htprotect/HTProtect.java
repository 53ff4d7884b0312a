package com.netease.htprotect;

import android.content.Context;

import com.netease.htprotect.callback.HTPCallback;
import com.netease.htprotect.result.AntiCheatResult;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Stand-in for the NetEase Yidun HTProtect (anti-cheat) SDK. The business id the service accepts
 * is a setting: system property "htprotect.businessId" (unset: any non-empty id). init answers 200
 * for an accepted id, else 401; getTokenAsync answers a token made from the (scene) business id
 * it is given and the time (a SHA-256 hex digest), or an empty token with code 401 before a
 * successful init.
 */
public class HTProtect {
    private static String initedBusinessId;

    public static void init(Context context, String businessId, HTPCallback callback, Object config) {
        String accepted = System.getProperty("htprotect.businessId");
        boolean ok = businessId != null && !businessId.isEmpty()
                && (accepted == null || accepted.equals(businessId));
        initedBusinessId = ok ? businessId : null;
        if (callback != null) callback.onReceive(ok ? 200 : 401, ok ? "init success" : "invalid business id");
    }

    public interface GetTokenCallback {
        void onResult(AntiCheatResult result);
    }

    public static void getTokenAsync(int timeoutMs, String businessId, GetTokenCallback callback) {
        AntiCheatResult r;
        if (initedBusinessId == null) {
            r = new AntiCheatResult(401, "not initialized", "");
        } else {
            r = new AntiCheatResult(AntiCheatResult.OK, "OK", token(businessId + ":" + System.currentTimeMillis()));
        }
        if (callback != null) callback.onResult(r);
    }

    private static String token(String input) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(input.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
