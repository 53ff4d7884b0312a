package zyxd.ycm.live;

import android.app.Application;

import app.common.AppGlobals;
import app.common.PageRegistry;

/**
 * The app's Application: sets what the code reads from the start.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppGlobals.Companion.setContext(this);
        AppGlobals.Companion.setApplication(this);
        PageRegistry.setApplication(this);
        registerActivityLifecycleCallbacks(new zyxd.ycm.live.utils.StatisticActivityLifecycleCallback());
        // The local event tracker uploads each point at once (its first event is the consent click).
        com.jaltavel.baselibrary.trakerpoint.TrackerPoint.Companion.getInstance().init(new track.TrackerConfig(track.UploadType.REAL_TIME.getValue()));
    }

    /** Kotlin-style companion the code reaches the app's shared objects through. */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private CallRepository repository;

        /** The call in progress (one for the app). */
        public synchronized CallRepository getRepository() {
            if (repository == null) repository = new CallRepository();
            return repository;
        }
    }
}
