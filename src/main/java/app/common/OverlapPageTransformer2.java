/*
 * Makes neighbouring ViewPager2 pages overlap by shifting each page against its scroll position,
 * by overlap pixels for each page of distance, along the pager's orientation. transformPage finds
 * the owning ViewPager2 through the page's parents on every call in order to read the orientation.
 */
package app.common;

import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * 设置页面之间的重叠
 */
public final class OverlapPageTransformer2 implements ViewPager2.PageTransformer {

    private final int overlap;
    private int edgePosition = 1;

    /**
     * Rejects a negative overlap; zero is allowed and leaves every page untranslated.
     */
    public OverlapPageTransformer2(int overlap) {
        if (overlap < 0) {
            throw new IllegalArgumentException("Overlap must be non-negative");
        }
        this.overlap = overlap;
    }

    /**
     * Return the container ViewPager2 for the given page view. <br/>
     * Note: ViewPager2 is not a direct parent of PageView. <br/><br/>
     * ViewPager2 ->
     * RecyclerView ->
     * Item View (where this `transformPage` is called with)
     *
     * @param page the PageView.
     * @return the container ViewPager2 for the given page view.
     */
    private ViewPager2 findViewPager(View page) {
        ViewParent parent = page.getParent();
        ViewParent parentParent = parent.getParent();

        if (!(parent instanceof RecyclerView) || !(parentParent instanceof ViewPager2)) {
            throw new IllegalStateException(
                    "Expected the page view to be managed by a ViewPager2 instance.");
        }

        return (ViewPager2) parentParent;
    }

    @Override
    public void transformPage(View page, float position) {
        ViewPager2 viewPager = findViewPager(page);
        int offset;
        float offsetPosition;
        if (viewPager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {
            offset = overlap;
            // Inside the band the shift is -position * overlap: with overlap 40, position 0.5
            // gives -20 and position -1 gives 40. Below -1 the extra term cancels the growth, so
            // position -2 gives 80 + 40 * -1 = 40, and position 2 above the band gives -80 + 40 =
            // -40.
            offsetPosition = (-position * offset);
            if (position < -1) {
                page.setTranslationX(offsetPosition + (offset) * (position + 1));
            } else if (position > edgePosition) {
                page.setTranslationX(offsetPosition + (offset) * (position - 1));
            } else {
                page.setTranslationX(offsetPosition);
            }
        } else {
            offset = overlap;
            offsetPosition = (-position * offset);
            if (position < -1) {
                page.setTranslationY(offsetPosition + (offset) * (position + 1));
            } else if (position > 1) {
                // On the vertical path, pages past 1 subtract the extra term instead: with overlap
                // 40, position 2 gives -80 - 40 = -120.
                page.setTranslationY(offsetPosition - (offset) * (position - 1));
            } else {
                page.setTranslationY(offsetPosition);
            }
        }
    }
}
