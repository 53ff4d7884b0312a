package com.scwang.smartrefresh.layout.api;

/** Stand-in for SmartRefreshLayout 1.x's RefreshHeader: the header shown above the list while pulling. */
public interface RefreshHeader {
}
