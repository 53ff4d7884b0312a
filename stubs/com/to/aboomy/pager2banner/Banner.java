/*
 * Wraps one ViewPager2 and a main-thread Handler. schedule() drops any pending turn and posts the
 * single turn runnable again only while the view is attached and auto play is on, and each turn
 * schedules the next.
 */
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Stand-in for io.github.zguop:pager2banner's Banner (not served by Maven Central): a ViewPager2 showing the
 * adapter's pages, an optional indicator at the bottom, and auto-turning to the next page (back to the first
 * after the last) while auto play is on.
 */
public class Banner extends FrameLayout {
    private final ViewPager2 pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Indicator indicator;
    private boolean autoPlay = true;
    private long autoTurningTime = 3000;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter<?> adapter = pager.getAdapter();
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
            schedule();
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) indicator.onPageSelected(position);
            }
        });
    }

    public Banner setAdapter(RecyclerView.Adapter adapter) {
        pager.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (indicator != null) indicator.initIndicatorCount(adapter.getItemCount());
            }
        });
        if (indicator != null) indicator.initIndicatorCount(adapter.getItemCount());
        schedule();
        return this;
    }

    public Banner setIndicator(Indicator indicator) {
        if (this.indicator != null) removeView(this.indicator.getView());
        this.indicator = indicator;
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, 16, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        addView(indicator.getView(), params);
        RecyclerView.Adapter<?> adapter = pager.getAdapter();
        if (adapter != null) indicator.initIndicatorCount(adapter.getItemCount());
        return this;
    }

    public Banner setAutoTurningTime(long autoTurningTime) {
        this.autoTurningTime = autoTurningTime;
        schedule();
        return this;
    }

    public Banner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        schedule();
        return this;
    }

    /** Neighbouring pages peek in by tlWidth on each side, with itemMargin between pages. */
    public Banner setPageMargin(int tlWidth, int itemMargin) {
        RecyclerView recyclerView = (RecyclerView) pager.getChildAt(0);
        recyclerView.setPadding(tlWidth + itemMargin, 0, tlWidth + itemMargin, 0);
        recyclerView.setClipToPadding(false);
        pager.setPageTransformer(new MarginPageTransformer(itemMargin));
        return this;
    }

    public Banner addItemDecoration(RecyclerView.ItemDecoration decoration) {
        pager.addItemDecoration(decoration);
        return this;
    }

    private void schedule() {
        handler.removeCallbacks(turn);
        if (autoPlay && isAttachedToWindow()) handler.postDelayed(turn, autoTurningTime);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
