package com.jaltavel.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Covers a page that failed to load with the error text; a tap retries through the listener. */
public class PlaceholderView extends TextView {
    private Function0<Unit> listener;

    public PlaceholderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
        setOnClickListener(v -> {
            hide();
            if (listener != null) listener.invoke();
        });
    }

    public void setOnPlaceholderListener(Function0<Unit> listener) {
        this.listener = listener;
    }

    /** Shows msg (or a network tip); loading tells whether a retry is already running. */
    public void showError(String msg, boolean loading) {
        setText(msg == null || msg.isEmpty() ? "网络异常，点击重试" : msg + "\n点击重试");
        setClickable(!loading);
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
