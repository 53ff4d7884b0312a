/*
 * Makes ViewPager2 pages overlap by shifting each page back toward the current one by overlap
 * pixels per page of distance. ViewPager2 calls transformPage for each attached page, passing its
 * position relative to the current page. Horizontal pagers also fade nearby pages and stack them
 * by distance, while vertical pagers only translate. Pages beyond the side distance can optionally
 * be hidden.
 */
package app.common;

import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class OverlapPageTransformer implements ViewPager2.PageTransformer {


    /**
     * Number of pages on each side that keep moving with the overlap before their shift is capped;
     * the vertical branch uses a fixed 1 instead.
     */
    private int sideDistance = 1;
    private boolean hideOffscreen = false;

    private final int overlap;

    public OverlapPageTransformer(int overlap, int sideDistance, boolean hideOffscreen) {
        if (overlap < 0) {
            throw new IllegalArgumentException("Overlap must be non-negative");
        }
        this.overlap = overlap;
        this.sideDistance = sideDistance;
        this.hideOffscreen = hideOffscreen;
    }

    /**
     * Requires the page to sit in ViewPager2's internal RecyclerView, because transformPage reads
     * the orientation from that pager.
     */
    private ViewPager2 getViewPager(View page) {
        ViewParent parent = page.getParent();
        ViewParent parentParent = parent.getParent();
        if (parent instanceof RecyclerView && parentParent instanceof ViewPager2) {
            return (ViewPager2) parentParent;
        } else {
            throw new IllegalStateException("Expected the page view to be managed by a" + " ViewPager2 instance.");
        }
    }

    private static final float MIN_ALPHA = 0.5f;
    private static final float SCALE_BASE = 0.85f;
    /**
     * Equals 0.15, the band of 1 - |position| over which alpha ramps from MIN_ALPHA up to 1.
     */
    private static final float ALPHA_RANGE = 1f - SCALE_BASE;

    @Override
    public void transformPage(View page, float position) {
        // Orientation 0 is ViewPager2.ORIENTATION_HORIZONTAL.
        if (getViewPager(page).getOrientation() == 0) {
            // Cancels part of the normal page offset, overlap pixels per page; for example,
            // position 1 with overlap 40 shifts the next page 40 pixels left.
            float offset = -position * overlap;
            float diff = Math.abs(position);
            if (position < -sideDistance) {
                if (hideOffscreen) page.setAlpha(0f);
                // Past sideDistance pages the shift stays fixed at +sideDistance * overlap, so far
                // pages do not keep sliding.
                page.setTranslationX(offset + overlap * (position + sideDistance));
            } else if (position > sideDistance) {
                if (hideOffscreen) page.setAlpha(0f);
                page.setTranslationX(offset + overlap * (position - sideDistance));
            } else {
                // Alpha is 1 at position 0, about 0.67 at position 0.1, and settles at MIN_ALPHA
                // 0.5 once the page is 0.15 or more away.
                float alpha = (Math.max(SCALE_BASE, 1f - diff) - SCALE_BASE) / ALPHA_RANGE * (1f - MIN_ALPHA) + MIN_ALPHA;
                page.setAlpha(alpha);
                page.setTranslationX(offset);
            }
            // The current page gets translationZ 3 and farther pages less, so the centered page
            // draws above its neighbours.
            page.setTranslationZ(3 - diff);
        } else {
            // vp2 as vertical scroll
            float offset = -position * overlap;
            // This branch ignores sideDistance and uses 1; pages within one page of the center are
            // fully opaque.
            if (position < -1) {
                if (hideOffscreen) {
                    page.setAlpha(0f);
                }
                page.setTranslationY(offset + overlap * (position + 1));
            } else if (position > 1) {
                if (hideOffscreen) {
                    page.setAlpha(0f);
                }
                page.setTranslationY(offset - overlap * (position - 1));
            } else {
                page.setAlpha(1f);
                page.setTranslationY(offset);
            }
        }
    }
}
