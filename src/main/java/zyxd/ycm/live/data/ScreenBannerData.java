package zyxd.ycm.live.data;

import com.jaltavel.baselibrary.bean.TvResInfoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift marquee's items: the list on the strip (getData, rebuilt on a reset) and the items that
 * arrived since (from chat pushes), which the next non-reset load appends (getChatData). The
 * banner clears both when it ends, unless a load came while it ran: that load then shows them.
 */
public final class ScreenBannerData {
    private static final List<TvResInfoItem> data = new ArrayList<>();
    private static final List<TvResInfoItem> pending = new ArrayList<>();
    private static int showPosition;
    private static long lastScrollAt;

    private ScreenBannerData() {
    }

    /** Replaces the strip's items (the server's list). */
    public static synchronized void setData(List<TvResInfoItem> items) {
        data.clear();
        if (items != null) data.addAll(items);
    }

    /** Queues an item that arrived by push for the next load. */
    public static synchronized void addChatData(TvResInfoItem item) {
        if (item != null) pending.add(item);
    }

    /** The strip's items, or null when there are none. */
    public static synchronized List<TvResInfoItem> getData() {
        return data.isEmpty() ? null : new ArrayList<>(data);
    }

    /** The strip's items with the queued pushes appended (they are on the strip from now on). */
    public static synchronized List<TvResInfoItem> getChatData() {
        data.addAll(pending);
        pending.clear();
        return getData();
    }

    public static synchronized void clear() {
        data.clear();
        pending.clear();
        showPosition = 0;
    }

    /** Marks a scroll step (the banner is moving). */
    public static synchronized void scrollIng() {
        lastScrollAt = System.currentTimeMillis();
    }

    /** The index of the item the banner paused on. */
    public static synchronized void setShowPosition(int position) {
        showPosition = position;
    }

    public static synchronized int getShowPosition() {
        return showPosition;
    }
}
