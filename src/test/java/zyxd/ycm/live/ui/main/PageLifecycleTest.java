/*
 * Runs home and the report centre through background, return and close, and checks that both reach
 * destroyed without throwing. Each test uses a fresh backend with user 42 signed in and the login
 * flag set.
 */
package zyxd.ycm.live.ui.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.leliao.liao.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.common.AppSettings2;
import backend.StandInBackend;
import zyxd.ycm.live.ui.activity.ReportCentreActivity;

/** Home and a page with fragments opened from it go to the background and close without error. */
@RunWith(RobolectricTestRunner.class)
public class PageLifecycleTest {
    private StandInBackend server;

    @Before
    public void setUp() throws Exception {
        com.blankj.utilcode.util.LogUtils.getConfig();
        server = new StandInBackend();
        server.start();
        // Signing in user 42 and setting the login flag make MainActivity build as a logged-in
        // home with its mine entries.
        server.signIn(42L);
        AppSettings2.INSTANCE.setLogin(true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void homeAndTheReportCentreStopAndCloseWithTheirFragments() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        home.get().findViewById(R.id.mineReportCentre).performClick();
        Intent open = shadowOf(home.get()).getNextStartedActivity();
        // Skips other started intents until the report centre's. That intent is then used to build
        // the page, so its extras are the ones home set.
        while (!open.getComponent().getClassName().equals(ReportCentreActivity.class.getName())) {
            open = shadowOf(home.get()).getNextStartedActivity();
        }
        home.pause().stop(); // the report centre opens over home
        ActivityController<ReportCentreActivity> centre = Robolectric.buildActivity(ReportCentreActivity.class, open).setup();
        // A non-empty fragment list means the lifecycle calls below also pass through the centre's
        // fragments.
        assertTrue(!((FragmentActivity) centre.get()).getSupportFragmentManager().getFragments().isEmpty());
        centre.pause().stop().resume().pause().stop().destroy(); // Home key and back, then closed
        // Home is restarted only after the centre is destroyed, matching the order when the user
        // returns from it.
        home.restart().resume().pause().stop().destroy();
        assertTrue(centre.get().isDestroyed() && home.get().isDestroyed());
    }
}
