/*
 * Draws one dot per page in a row, the selected one in the selector colour, wraps positions modulo
 * the page count, and hides itself below two pages.
 */
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * Stand-in for io.github.zguop:pager2banner's IndicatorView (not served by Maven Central): a row of dots, the
 * selected page's dot in the selector colour.
 */
public class IndicatorView extends View implements Indicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int selected;
    private int color = 0x88888888;
    private int selectorColor = 0xffffffff;

    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView setIndicatorColor(int color) {
        this.color = color;
        return this;
    }

    public IndicatorView setIndicatorSelectorColor(int color) {
        this.selectorColor = color;
        return this;
    }

    @Override
    public void initIndicatorCount(int pagerCount) {
        count = pagerCount;
        setVisibility(pagerCount > 1 ? VISIBLE : GONE);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        selected = count > 0 ? position % count : 0;
        invalidate();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selected ? selectorColor : color);
            canvas.drawCircle(radius + i * radius * 3, radius, radius, paint);
        }
    }
}
