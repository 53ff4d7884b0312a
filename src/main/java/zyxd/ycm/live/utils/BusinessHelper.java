package zyxd.ycm.live.utils;

import com.blankj.utilcode.util.ActivityUtils;
import app.push.PushIntentParser;
import zyxd.ycm.live.ui.main.MainActivity;

import android.app.Activity;
import android.app.Dialog;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.call.DialogManager;
import app.common.PageRegistry;

/**
 * Page-level helpers shared by the pages and their dialogs.
 */
public class BusinessHelper {

    /**
     * Ties dialog to a page (page, or the current page when null): it is dismissed when that page
     * is destroyed, so it never outlives it.
     */
    public static void addPageDialog(Dialog dialog, Activity page) {
        Activity host = page != null ? page : PageRegistry.getCurrentActivity();
        if (dialog == null || !(host instanceof LifecycleOwner)) return;
        ((LifecycleOwner) host).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                DialogManager.getInstance().dismissSafely(dialog);
                pageDialogs.remove(host);
            }
        });
    }

    /** A list page's pull-to-refresh: pull down reloads, pull up loads the next page. */
    public static void getSmartRefreshLayout(com.scwang.smartrefresh.layout.SmartRefreshLayout layout, Activity activity) {
        if (layout == null) return;
        layout.setEnableRefresh(true);
        layout.setEnableLoadMore(true);
        layout.setEnableLoadMoreWhenContentNotFull(false);
    }

    private static PushIntentParser.PushMessage messageBean;

    /** Keeps the tapped notification's message (null when none) for the home page to open. */
    public static void setMessageBean(PushIntentParser.PushMessage bean) {
        messageBean = bean;
    }

    /** Whether the home page is among the open pages. */
    public static boolean checkMainActivity() {
        return ActivityUtils.isActivityExistsInStack(MainActivity.class);
    }

    /** True while a quick video match (video dating) runs. */
    public static boolean inVideoDating() {
        return match.VideoMatchState.isMatching();
    }

    /** A page's title bar with only a title; back closes the page. */
    public static void initBackView(Activity activity, String title) {
        AppUtil.initBackView(activity, title, 0, false, null);
    }

    /** Time (seconds) of the activity helper's latest message, which places its fixed row in the list. */
    public static long getActivityHelperTime() {
        return app.common.SpStore.getLong("activity_helper_time");
    }

    /** Clears the unread messages of all chats (the long-press sheet's read button). */
    public static void clearMessage() {
        com.tencent.imsdk.conversation.IMAgent.setAllRead();
    }

    private static final java.util.Map<Activity, java.util.List<Dialog>> pageDialogs = new java.util.WeakHashMap<>();

    /** addPageDialog(dialog, null), kept in the page's list for dismissPageDialogs. */
    public static void addPageDialog(Dialog dialog) {
        Activity host = PageRegistry.getCurrentActivity();
        addPageDialog(dialog, host);
        if (dialog != null && host != null) {
            pageDialogs.computeIfAbsent(host, k -> new java.util.ArrayList<>()).add(dialog);
        }
    }

    /** Dismisses the dialogs addPageDialog(dialog) tied to page. */
    public static void dismissPageDialogs(Activity page) {
        java.util.List<Dialog> dialogs = pageDialogs.remove(page);
        if (dialogs == null) return;
        for (Dialog dialog : dialogs) DialogManager.getInstance().dismissSafely(dialog);
    }
}
