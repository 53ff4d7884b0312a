package com.to.aboomy.pager2banner;

import android.view.View;

/**
 * Stand-in for the indicator contract of io.github.zguop:pager2banner (not served by Maven Central): the banner
 * tells it how many pages there are and which one is showing.
 */
public interface Indicator {
    void initIndicatorCount(int pagerCount);

    void onPageSelected(int position);

    View getView();
}
