package com.scwang.smartrefresh.layout.api;

/** Stand-in for SmartRefreshLayout 1.x's footer interface: told whether more data exists. */
public interface RefreshFooter {
    boolean setNoMoreData(boolean noMoreData);
}
