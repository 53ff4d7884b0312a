package com.jaltavel.baselibrary.event.task;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/** Pages register here (with the event kind they want) to receive events, and unregister when they leave. */
public class EventTask {
    private static final EventTask INSTANCE = new EventTask();
    private final Map<Context, EventReceiver> receivers = new LinkedHashMap<>();
    private final Map<Context, Integer> types = new LinkedHashMap<>();

    public static EventTask getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Context context, int type, EventReceiver receiver) {
        receivers.put(context, receiver);
        types.put(context, type);
    }

    public synchronized void unregister(Context context) {
        receivers.remove(context);
        types.remove(context);
    }
}
