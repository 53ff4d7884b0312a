package com.jaltavel.baselibrary.widget.stack_layout;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** A stack of cards; a PageTransformer lays out each card by its place in the stack. */
public class StackLayout extends FrameLayout {
    public StackLayout(Context context) {
        super(context);
    }

    public abstract static class PageTransformer {
        public abstract void transformPage(View view, float position, boolean isSwipeLeft);
    }
}
