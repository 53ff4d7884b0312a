package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Umeng's MobclickAgent (com.umeng.analytics), which is not served by Maven Central:
 * keeps the page-collection mode the app sets in {@link #pageMode}, the signed-in profile in
 * {@link #profileId} and the counted events in {@link #events} (event id plus its parameters).
 */
public class MobclickAgent {
    public enum PageMode { AUTO }

    public static PageMode pageMode;
    public static String profileId;
    public static final List<Map.Entry<String, Map<String, Object>>> events = new ArrayList<>();

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void onProfileSignIn(String id) {
        profileId = id;
    }

    public static void onProfileSignOff() {
        profileId = null;
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        synchronized (events) {
            events.add(new java.util.AbstractMap.SimpleEntry<>(eventId, new HashMap<>(map)));
        }
    }
}
