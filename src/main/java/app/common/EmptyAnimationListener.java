/*
 * Supplies empty start and repeat handlers, so subclasses of this abstract listener only implement
 * onAnimationEnd.
 */
package app.common;

import android.view.animation.Animation;

public abstract class EmptyAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
