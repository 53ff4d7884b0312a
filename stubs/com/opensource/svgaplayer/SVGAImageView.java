package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for SVGAPlayer-Android's SVGAImageView (the player isn't served by Maven Central). It holds no
 * movie, so, like the real view without a loaded movie, starting plays nothing; stopping an animation that
 * runs tells the callback it finished.
 */
public class SVGAImageView extends ImageView {
    private SVGACallback callback;
    private boolean animating;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void startAnimation() {
        animating = true;
    }

    public void stopAnimation() {
        if (!animating) return;
        animating = false;
        if (callback != null) callback.onFinished();
    }

    public boolean isAnimating() {
        return animating;
    }

    /** Stops the animation and drops what the view shows. */
    public void clear() {
        stopAnimation();
        setImageDrawable(null);
    }
}
