/*
 * Walks a woman's real-name verification from settings through the verification centre to the
 * real-name page, against a StandInBackend signed in as user 42. `open` clicks a view, lets the
 * main looper run, and builds whichever activity that click started. `submit` moves the looper
 * clock 4 s past the page's tap guard before pressing submit. The single test first checks that an
 * empty name is refused and saves nothing, then fills in a name and ID number and waits for the
 * failed face-check result. tearDown resets the app-wide tap timestamp so the next test starts
 * clean.
 */
package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.common.AppSettings2;
import backend.StandInBackend;
import zyxd.ycm.live.R;
import zyxd.ycm.live.data.CacheData;

/** A woman's real-name verification, opened from the settings' verification centre. */
@RunWith(RobolectricTestRunner.class)
public class RealNameVerifyWomanTest {
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        com.blankj.utilcode.util.LogUtils.getConfig();
        backend = new StandInBackend();
        backend.start();
        backend.signIn(42L);
        // Sex 0 is the value these tests use for a woman.
        AppSettings2.INSTANCE.setMSex(0);
        CacheData.INSTANCE.setAuthTag(1);
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        // the page's tap guard is app-wide and the clock starts over in the next test: forget this test's taps
        java.lang.reflect.Field last = app.common.CommonUtils.class.getDeclaredField("lastClickTime");
        // The field is private and static, so access is forced and it is set with a null target.
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /**
     * Looks up the started component's class by name, so it can build any activity. If the click
     * starts nothing, the Intent is null and this throws.
     */
    private static Activity open(Activity from, int viewId) throws Exception {
        from.findViewById(viewId).performClick();
        // Idling lets posted click handling run before the started Intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
    }

    private static void submit(Activity page) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // past the page's 3 s tap guard
        page.findViewById(R.id.realNameSubmit).performClick();
    }

    @Test
    public void emptyNameIsRefusedThenFaceCheckAnswersNotVerified() throws Exception {
        Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Activity centre = open(setting, R.id.layout_verify);
        RealNameVerifyWomanActivity page = (RealNameVerifyWomanActivity) open(centre, R.id.verifyCentreRealName);
        page.findViewById(R.id.checkIv).performClick(); // tick the agreement

        submit(page);
        assertEquals(page.getString(R.string.real_name_error), ShadowToast.getTextOfLatestToast());
        // A refused submit must send nothing: the backend's saved map for user 42 stays empty.
        assertEquals(0, backend.user(42).saved.size());

        ((EditText) page.findViewById(R.id.realNameInput)).setText("张三");
        ((EditText) page.findViewById(R.id.cardNumberInput)).setText("11010519491231002X");
        submit(page);
        // The result comes back asynchronously, so the loop idles the main looper every 20 ms for
        // up to 5 s of wall-clock time. The assertion after the loop turns a timeout into a test
        // failure.
        long end = System.currentTimeMillis() + 5000;
        while (page.findViewById(R.id.realNameResultLl).getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, page.findViewById(R.id.realNameResultLl).getVisibility());
        assertEquals("认证失败", ((TextView) page.findViewById(R.id.realNameApprove)).getText().toString());
        assertEquals("刷脸失败", ShadowToast.getTextOfLatestToast());
        // Once the result shows, the input section is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.realNameInfoLl).getVisibility());

        page.findViewById(R.id.realNameIKnow).performClick(); // from the verification centre: only this page closes
        assertEquals(true, page.isFinishing());
    }
}
