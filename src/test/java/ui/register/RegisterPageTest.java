/*
 * Drives phone login against a StandInBackend started for each test. It sends an SMS code, reads
 * back the code the backend stored in user 0's profile, submits it and captures the activity the
 * login page starts. setUp clears the shared singleton settings, RegisterState and the fast-click
 * timestamp, so each run starts as a logged-out user with no saved id. The test checks three
 * things: a first login opens the register form, the form saves nickname and sex on the backend
 * and goes home, and a second login with the same phone goes straight home.
 */
package ui.register;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.leliao.liao.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import app.common.AppSettings;
import app.common.AppSettings2;
import app.common.UserState;
import backend.StandInBackend;
import zyxd.ycm.live.ui.activity.LoginActivityNew;
import zyxd.ycm.live.ui.main.MainActivity;

/** A new user logs in by phone, lands on the register form, submits it and goes home; next time login goes home directly. */
@RunWith(RobolectricTestRunner.class)
public class RegisterPageTest {
    /**
     * Created and started in setUp and stopped in tearDown, so each test has its own server and
     * user records.
     */
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        com.blankj.utilcode.util.LogUtils.getConfig();
        backend = new StandInBackend();
        backend.start();
        AppSettings.INSTANCE.setPrivacyAgreed(true);
        AppSettings.INSTANCE.setAuthStatus(0);
        AppSettings.INSTANCE.setTeenModel(0);
        // Clears the saved user id and nickname and marks the app logged out, the state a first
        // install would have.
        AppSettings2.INSTANCE.setMUserId(0L);
        AppSettings2.INSTANCE.setMNick("");
        UserState.INSTANCE.setLoginState(false);
        RegisterState.reset();
        // CommonUtils keeps the time of the last accepted click in a static field. Zeroing it
        // means the first click here is not measured against a click from an earlier test.
        java.lang.reflect.Field lastPress = app.common.CommonUtils.class.getDeclaredField("lastFastClickTime");
        lastPress.setAccessible(true);
        lastPress.setLong(null, 0L);
    }

    @After
    public void tearDown() {
        backend.stop();
        // the preference store outlives the test: registering stored the server's verify type
        AppSettings2.INSTANCE.setVerifyType(-1);
        // Removes this system property so later tests do not see the value this run left in it.
        System.clearProperty("leliao.base.server");
    }

    /**
     * Waits up to 10000 ms while running the main looper. A timeout does not fail by itself; the
     * assertion that follows does.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        testing.Await.until(done, 10000);
    }

    /** Logs in by phone on the login page; answers the page it opens next. */
    private Intent phoneLogin(String number) throws Exception {
        // Drops any code left from an earlier send, so the wait below ends only once this send has
        // stored a fresh one.
        backend.user(0).profile.remove("code:" + number);
        LoginActivityNew page = Robolectric.buildActivity(LoginActivityNew.class).setup().get();
        ((EditText) page.findViewById(R.id.loginPhoneInput)).setText(number);
        ((CheckBox) page.findViewById(R.id.loginAgreeCheck)).setChecked(true);
        page.findViewById(R.id.loginSendCode).performClick();
        // The send completes off the click. The backend records the code under code:<number> in
        // user 0's profile, which this wait polls.
        await(() -> backend.user(0).profile.containsKey("code:" + number));
        ((EditText) page.findViewById(R.id.loginCodeInput)).setText(backend.user(0).profile.get("code:" + number).getAsString());
        page.findViewById(R.id.loginPhoneBtn).performClick();
        // peek leaves the intent queued, so getNextStartedActivity below can still take it.
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        testing.Await.domainRefresh(page, 5000); // it ends against this test's server, not in a later test
        return shadowOf(page).getNextStartedActivity();
    }

    private static String name(Intent intent) {
        // Returns null for a missing intent or component, so a failed assertion shows null instead
        // of throwing.
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void newUserRegistersFromLoginThenLogsInStraightHome() throws Exception {
        Intent opened = phoneLogin("13700003333");
        // A number the backend has never seen logs in and is sent to the register form.
        assertEquals(RegisterPageStyle2.class.getName(), name(opened));

        // Built from the intent the login started, so the form receives whatever extras login put
        // in it.
        RegisterPageStyle2 form = Robolectric.buildActivity(RegisterPageStyle2.class, opened).setup().get();
        EditText nick = form.findViewById(R.id.registerEtName2);
        form.findViewById(R.id.registerGenderBoy2).performClick();
        nick.setText("Tom");
        form.findViewById(R.id.registerNextParent).performClick();
        await(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), name(shadowOf(form).getNextStartedActivity()));
        // The login stored the new user's id in AppSettings2, and that id selects the backend
        // record checked below.
        StandInBackend.User user = backend.user(AppSettings2.INSTANCE.getMUserId());
        assertEquals("Tom", user.profile.get("nickname").getAsString());
        assertEquals(1, user.profile.get("sex").getAsInt());

        // logged out, the same phone logs in again: the registered user goes home
        UserState.INSTANCE.setLoginState(false);
        assertEquals(MainActivity.class.getName(), name(phoneLogin("13700003333")));
    }
}
