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
    }
}
