/*
 * Lays out the pages of a StackLayout as a stack whose pages shrink geometrically with their
 * position. The page at position 0 is shown at maxScale, and each later slot is scaled by
 * scaleFactor once more. Fractional positions blend between the scales of the two nearest slots,
 * and the page is lifted by a matching offset. Only the front page is left clickable.
 */
package app.stack;

import android.view.View;

import com.jaltavel.baselibrary.widget.stack_layout.StackLayout;

public final class ScaleTransformer extends StackLayout.PageTransformer {
    private float minScale;
    private float maxScale;
    private float scaleFactor;
    private int pageCount;

    public ScaleTransformer(float minScale, float maxScale, int pageCount) {
        this.minScale = minScale;
        this.maxScale = maxScale;
        this.pageCount = pageCount;
        if (this.maxScale < this.minScale) {
            throw new IllegalArgumentException("The Argument: maxScale must bigger than minScale !");
        }
        // Chosen so that maxScale * scaleFactor^pageCount equals minScale. For minScale 0.8,
        // maxScale 1.0 and pageCount 4 this gives a factor of about 0.9457.
        this.scaleFactor = (float) Math.pow((this.minScale / this.maxScale), (1.0f / pageCount));
    }

    @Override
    public final void transformPage(View view, float y, boolean flag) {
        View parent = (View) view.getParent();
        int width = parent.getMeasuredWidth();
        int height = parent.getMeasuredHeight();
        // Pivot at the parent's bottom centre, so scaling shrinks each page toward the bottom
        // edge.
        view.setPivotX(width / 2);
        view.setPivotY((float) height);

        float maxPageCount = (float) (pageCount - 1);

        // Clicks are switched off on every pass and turned back on only for y == 0, so just the
        // front page takes them.
        if (view.isClickable()) {
            view.setClickable(false);
        }

        // Exactly -1 hides the page. Any value between -1 and 0 shows it at full maxScale, and any
        // value past pageCount - 1 hides it.
        if (y == -1.0F) {
            view.setVisibility(View.GONE);
        } else if (y < 0.0F) {
            view.setVisibility(View.VISIBLE);
            view.setTranslationX(0.0F);
            view.setScaleX(maxScale);
            view.setScaleY(maxScale);
            //方法走到这儿的时候每页的scale是固定的
        } else if (y <= maxPageCount) {
            int offsetY = (int) y;
            float scaleNextX = maxScale * (float) Math.pow(scaleFactor, offsetY + 1);
            float scaleCurX = maxScale * (float) Math.pow(scaleFactor, offsetY);
            float scaleX = (float) Math.pow(scaleFactor, y);
            view.setVisibility(View.VISIBLE);
            // For a height of 1000, maxScale 0.9, pageCount 4 and y 1, this is -1000 * 0.1 * 2 =
            // -200.
            view.setTranslationY(-height * (1 - maxScale) * (maxPageCount - y));
            // interpolate between the scales of the two neighbouring page slots
            float scale = scaleNextX + (scaleCurX - scaleNextX) * (1 - Math.abs(y - offsetY));
            view.setScaleX(scale);
            view.setScaleY(scale);

            if (y == 0.0F && !view.isClickable()) {
                view.setClickable(true);
            }
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
