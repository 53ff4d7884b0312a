package com.umeng.analytics;

/**
 * Stand-in for Umeng's MobclickAgent (com.umeng.analytics), which is not served by Maven Central:
 * keeps the page-collection mode the app sets in {@link #pageMode}.
 */
public class MobclickAgent {
    public enum PageMode { AUTO }

    public static PageMode pageMode;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
