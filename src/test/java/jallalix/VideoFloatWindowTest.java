/*
 * Shows VideoFloatWindow's call overlay and follows it through a tap, an ignored second tap, a tap
 * after 5 s and dismissal. The checks go through the application window manager's view list, the
 * shared AppConfig.floatWindowShown flag, CallWindowController, and the repository's video view
 * for user 42. tearDown resets VideoFloatWindow so its state does not reach other tests.
 */
package jallalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.leliao.liao.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

import app.common.AppConfig;
import app.common.CallStateManager;
import zyxd.ycm.live.App;
import zyxd.ycm.live.ui.activity.ActivityCall;

@RunWith(RobolectricTestRunner.class)
public class VideoFloatWindowTest {

    @After
    public void tearDown() {
        VideoFloatWindow.reset();
    }

    /** The float window shows the peer's video; a tap opens the call page, a second tap within 5 s is ignored. */
    @Test
    public void floatWindowShowsPeerVideoAndTapReopensCallPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The overlay is expected on the application context's window manager, so that is the one
        // inspected.
        WindowManager wm = (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl shadowWm = org.robolectric.shadow.api.Shadow.extract(wm);
        // Views already attached are counted first, so the checks work relative to them.
        int before = shadowWm.getViews().size();
        VideoFloatWindow.showFloatView(activity, activity, 2, 42L, true, true);

        List<View> views = shadowWm.getViews();
        assertEquals(before + 1, views.size());
        // The overlay must be the one view added after the existing ones.
        View floatView = views.get(before);
        assertEquals(R.id.videoFloatParent, floatView.getId());
        assertTrue(AppConfig.floatWindowShown);
        assertTrue(CallStateManager.CallWindowController.isShowing());
        // The video view inside the overlay must be the same instance the repository keeps for
        // user 42.
        assertSame(floatView.findViewById(R.id.videoFloatVideo), App.Companion.getRepository().getVideoView("42"));
        assertEquals(View.VISIBLE, floatView.findViewById(R.id.videoFloatCloseBg).getVisibility());

        floatView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityCall.class.getName(), opened.getComponent().getClassName());
        // Opening the call page must also mark the call window as no longer showing.
        assertFalse(CallStateManager.CallWindowController.isShowing());
        floatView.performClick();
        // A second tap within the 5-second guard starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Moving the looper clock on 5 seconds takes it past the guard, so the next tap opens the
        // page again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        floatView.performClick();
        assertEquals(ActivityCall.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        VideoFloatWindow.dismissFloat();
        assertFalse(AppConfig.floatWindowShown);
        // Dismissal removes the overlay, bringing the view count back to where it started.
        assertEquals(before, shadowWm.getViews().size());
    }
}
