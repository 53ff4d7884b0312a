package com.jaltavel.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView whose measured size can be fixed to a cover's size (setFixedSize), so a video
 * plays in the frame of the image it replaces.
 */
public class FixedTextureVideoView extends VideoView {
    private int fixedWidth;
    private int fixedHeight;

    public FixedTextureVideoView(Context context) {
        super(context);
    }

    public FixedTextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFixedSize(int width, int height) {
        fixedWidth = width;
        fixedHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (fixedWidth > 0 && fixedHeight > 0) {
            setMeasuredDimension(fixedWidth, fixedHeight);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Stops playback and lets go of the player. */
    public void release() {
        stopPlayback();
    }
}
