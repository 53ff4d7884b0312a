/*
 * onCreate shows the advert picture, arms the skip button and posts goOn on the shared main
 * handler. goToLogin is reached either by the timer or by the skip tap, whichever comes first. The
 * gone flag makes it run once, and both it and onDestroy take the pending runnable off the
 * handler.
 */
package zyxd.ycm.live.ui.activity;

import android.os.Bundle;

import com.leliao.liao.R;

import app.chat.SplashManager;
import app.common.PageRegistry;
import zyxd.ycm.live.base.MyBaseActivity2;
import zyxd.ycm.live.utils.AppUtil;

/**
 * The splash advert: shows the advert picture for a few seconds (or until "跳过"), then goes on to login.
 */
public class AdvertiseActivity extends MyBaseActivity2 {
    private static final long SHOW_MS = 3000;
    /**
     * A single Runnable instance is kept so that removeCallbacks can find and cancel the exact one
     * that was posted.
     */
    private final Runnable goOn = this::goToLogin;
    /**
     * Set on the first call to goToLogin. A later skip tap, or a timer that already fired, returns
     * early, so login is started only once.
     */
    private boolean gone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leliao_activity_advertise);
        SplashManager.getInstance().loadSplashImage(this);
        findViewById(R.id.advertiseSkip).setOnClickListener(v -> goToLogin());
        PageRegistry.mainHandler.postDelayed(goOn, SHOW_MS);
    }

    private void goToLogin() {
        if (gone) return;
        gone = true;
        PageRegistry.mainHandler.removeCallbacks(goOn);
        AppUtil.startLoginActivity(this, null, true, 9);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler outlives this page, so a still-pending goOn must be removed or it would
        // start login after the page is gone.
        PageRegistry.mainHandler.removeCallbacks(goOn);
    }
}
