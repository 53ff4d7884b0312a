package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout is not served):
 * a FrameLayout around the list that keeps the refresh/load-more listeners and states. No drag
 * gesture: autoRefresh/autoLoadMore start a refresh or a load, as the library's own calls do.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** Starts a refresh as a pull would; false when disabled or already busy. */
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) {
            return false;
        }
        refreshing = true;
        noMoreData = false;
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    /** Starts a load-more as reaching the end would; false when disabled, busy or out of data. */
    public boolean autoLoadMore() {
        if (!enableLoadMore || noMoreData || refreshing || loading) {
            return false;
        }
        loading = true;
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        return true;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finishRefresh();
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore();
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        return this;
    }

    public SmartRefreshLayout setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        return this;
    }

    /** How far the header may be dragged, as a rate of its height (0 turns the pull off). */
    public SmartRefreshLayout setHeaderMaxDragRate(float rate) {
        return setEnableRefresh(rate > 0);
    }

    /** How far the footer may be dragged, as a rate of its height (0 turns the pull off). */
    public SmartRefreshLayout setFooterMaxDragRate(float rate) {
        return setEnableLoadMore(rate > 0);
    }

    private com.scwang.smartrefresh.layout.api.RefreshFooter refreshFooter;

    /** The footer shown under the list (a View); it is told when no more data exists. */
    public SmartRefreshLayout setRefreshFooter(com.scwang.smartrefresh.layout.api.RefreshFooter footer) {
        refreshFooter = footer;
        return this;
    }

    public com.scwang.smartrefresh.layout.api.RefreshFooter getRefreshFooter() {
        return refreshFooter;
    }

    /** Whether load-more may start while the list doesn't fill the page (kept; no gesture here). */
    public SmartRefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        return this;
    }

    private com.scwang.smartrefresh.layout.api.RefreshHeader refreshHeader;

    /** The header shown above the list while a refresh runs. */
    public SmartRefreshLayout setRefreshHeader(com.scwang.smartrefresh.layout.api.RefreshHeader header) {
        refreshHeader = header;
        return this;
    }
}
