package common;

import app.common.EventTracker;
import track.TrackEvent;

/** Tracks that a page was loaded. */
public class PageTracker {
    public static void track(TrackEvent event) {
        EventTracker.trackEm(event);
    }
}
