package com.opensource.svgaplayer;

/**
 * Stand-in for SVGAPlayer-Android's SVGACallback (the player isn't served by Maven Central): told of the
 * animation's progress.
 */
public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
