package com.jaltavel.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The thin horizontal loading bar over a web page. */
public class SmoothProgressBar extends ProgressBar {
    public SmoothProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }
}
