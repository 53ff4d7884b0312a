package zyxd.ycm.live.utils;

import android.app.Activity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Page set-up shared by the list pages.
 */
public class BusinessHelper {
    /** Sets a list page's refresh layout up for both pull-to-refresh and load-more. */
    public static void getSmartRefreshLayout(SmartRefreshLayout refreshLayout, Activity activity) {
        if (refreshLayout == null || activity == null) {
            return;
        }
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
    }
}
