package com.jaltavel.baselibrary.event.task;

/** A page that takes events from EventTask. */
public interface EventReceiver {
    void onReceiver(EventMsg eventMsg);
}
