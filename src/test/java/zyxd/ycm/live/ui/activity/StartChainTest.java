/*
 * Robolectric tests run the app's start path: the splash consent dialog and its routing, the
 * advert page, the login page with phone-code login and relogin from a stored session, the home
 * tabs, and the start-up sync, each against a backend started for the test. Preference singletons
 * survive between tests, so setUp rebuilds a logged-out install that has already agreed, and each
 * test flips only what it checks. Each login page opened through loginPage is remembered, because
 * its resume starts a domain refresh on another thread; tearDown waits for those refreshes before
 * stopping the backend. Results are read from the backend's request log, under its lock, and from
 * the next started activity.
 */
package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.leliao.liao.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.common.AppSettings;
import app.common.AppSettings2;
import app.common.UserState;
import backend.StandInBackend;
import jallalix.AppStartupInit;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.main.MainActivity;

/** The start chain from the launcher: consent, routing, login page, phone login, home, start-up sync. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {
    private StandInBackend backend;
    /** The login pages the test opened: each one's resume starts a domain-list refresh on a thread of its own. */
    private final List<LoginActivityNew> loginPages = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        com.blankj.utilcode.util.LogUtils.getConfig();
        backend = new StandInBackend();
        backend.start();
        // the preference store outlives a test: start each one as a fresh, logged-out install that agreed
        AppSettings.INSTANCE.setPrivacyAgreed(true);
        // Auth status 0, teen mode 0, user id 0, login state false and no advert expiry are the
        // base that the routing tests change one at a time.
        AppSettings.INSTANCE.setAuthStatus(0);
        AppSettings.INSTANCE.setTeenModel(0);
        AppSettings2.INSTANCE.setMUserId(0L);
        UserState.INSTANCE.setLoginState(false);
        CacheData.INSTANCE.setAdvertiseExpirationTime(null);
        zyxd.ycm.live.utils.AppInit.domainFail = false; // no domain of this install has failed yet
    }

    @After
    public void tearDown() throws Exception {
        // the pages' refreshes end against this test's server, so that none switches the domain in a later test
        for (LoginActivityNew page : loginPages) testing.Await.domainRefresh(page, 5000);
        // The backend is stopped only after the loop above has let every page's refresh end
        // against it.
        backend.stop();
        CacheData.INSTANCE.setAdvertiseExpirationTime(null);
        // The base-server property is cleared so that a value set during this test does not reach
        // the next one.
        System.clearProperty("leliao.base.server");
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        testing.Await.until(done, 5000);
    }

    /**
     * Server threads append to requests, so every read takes its monitor; sent does the same.
     */
    private boolean asked(String path) {
        synchronized (backend.requests) {
            return backend.requests.contains(path);
        }
    }

    /**
     * Returns null both when nothing was started and when the intent has no component, so
     * assertEquals fails cleanly instead of throwing. It also consumes the intent.
     */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Every login page is built through here so that tearDown can wait for its refresh.
     */
    private LoginActivityNew loginPage(Intent intent) {
        LoginActivityNew page = Robolectric.buildActivity(LoginActivityNew.class, intent).setup().get();
        loginPages.add(page);
        return page;
    }

    private static SplashActivity splash(Intent intent) {
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    @Test
    public void firstLaunchAsksForConsentRefusingClosesAgreeingIsKept() {
        AppSettings.INSTANCE.setPrivacyAgreed(false);
        SplashActivity refused = splash(new Intent());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.loginAgreementCancel).performClick();
        // Refusing closes the splash and leaves the agreement flag false.
        assertTrue(refused.isFinishing());
        assertFalse(AppSettings.INSTANCE.isPrivacyAgreed());

        SplashActivity agreed = splash(new Intent());
        ShadowDialog.getLatestDialog().findViewById(R.id.loginAgreementConfirm).performClick();
        // Agreeing stores the flag and routes on to the login page.
        assertTrue(AppSettings.INSTANCE.isPrivacyAgreed());
        assertEquals(LoginActivityNew.class.getName(), next(agreed));

        // a later launch goes on without asking
        Dialog before = ShadowDialog.getLatestDialog();
        SplashActivity later = splash(new Intent());
        // No new dialog appeared: the latest dialog is still the one captured before this launch.
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertEquals(LoginActivityNew.class.getName(), next(later));
    }

    @Test
    public void splashRoutesRestrictedNotifiedAdvertAndPlainLaunches() {
        backend.signIn(5L);
        AppSettings.INSTANCE.setAuthStatus(-1);
        // When signed in as 5 with authStatus -1, the splash routes to the real-name page, which
        // is named by its class-name string.
        assertEquals("zyxd.ycm.live.ui.activity.RealNameVerifyWomanActivity", next(splash(new Intent())));

        AppSettings.INSTANCE.setAuthStatus(0);
        UserState.INSTANCE.setLoginState(true);
        // The tap's myselfId matches the signed-in id 5, so it goes home; the same tap with 6 is
        // routed like a plain launch.
        Intent tap = new Intent().putExtra("fromPage", "notify").putExtra("myselfId", 5L).putExtra("userId", "77");
        assertEquals(MainActivity.class.getName(), next(splash(tap)));
        // a notification for another account takes the normal path
        tap.putExtra("myselfId", 6L);
        assertEquals(LoginActivityNew.class.getName(), next(splash(tap)));

        AppSettings2.INSTANCE.setMUserId(0L);
        // With user id 0 and a stored advert URL, an expiry one minute ahead opens the advert and
        // one minute behind falls back to login; the expiry is kept as a string of epoch
        // milliseconds.
        AppSettings.INSTANCE.saveAdvertiseUrl("http://127.0.0.1/ad.jpg");
        CacheData.INSTANCE.setAdvertiseExpirationTime(String.valueOf(System.currentTimeMillis() + 60_000));
        assertEquals(AdvertiseActivity.class.getName(), next(splash(new Intent())));
        CacheData.INSTANCE.setAdvertiseExpirationTime(String.valueOf(System.currentTimeMillis() - 60_000));
        assertEquals(LoginActivityNew.class.getName(), next(splash(new Intent())));

        AdvertiseActivity advert = Robolectric.buildActivity(AdvertiseActivity.class).setup().get();
        // Skip on the advert page goes on to the login page.
        advert.findViewById(R.id.advertiseSkip).performClick();
        assertEquals(LoginActivityNew.class.getName(), next(advert));
    }

    @Test
    public void theServersSplashAdvertIsFetchedAtOneLaunchAndShownAtTheNext() throws Exception {
        // the server runs an advert whose picture it holds
        backend.user(0).saved.put("uploadFile:ad/splash.jpg", com.google.gson.JsonParser.parseString("{c:'AQID'}").getAsJsonObject());
        // Data shared by the whole server is kept on user 0: the picture under its upload key, and
        // an advert record whose i is that file's URL and whose j is an expiry one minute ahead.
        backend.user(0).saved.put("splashAdvert", com.google.gson.JsonParser.parseString("{i:'" + backend.baseUrl() + "files/ad/splash.jpg',j:'"
                + (System.currentTimeMillis() + 60_000) + "',k:''}").getAsJsonObject());
        // each launch here is a new process: no domain request of an earlier test's launch is still in flight
        java.lang.reflect.Field requesting = jallalix.SplashAdManager.class.getDeclaredField("requesting");
        requesting.setAccessible(true);
        // The field is static, so it is set on a null target.
        requesting.set(null, false);
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2));
        app.common.CommonUtils.setServerType(-1); // no domain config yet, as on a fresh install
        // This first launch still goes to login; the picture is fetched by a service that the
        // domain answer started, so the test waits until a service start is recorded.
        assertEquals(LoginActivityNew.class.getName(), next(splash(new Intent())));
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        await(() -> shadowOf(app).peekNextStartedService() != null);
        // the system runs the download service the domain config's answer started
        Robolectric.buildService(zyxd.ycm.live.service.AdvertiseService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // The expiry is awaited until it is non-empty, which shows the service kept the advert;
        // the next launch then routes to AdvertiseActivity.
        await(() -> !CacheData.INSTANCE.getAdvertiseExpirationTime().isEmpty());
        assertEquals(AdvertiseActivity.class.getName(), next(splash(new Intent())));
    }

    @Test
    public void loginPageFallsBackToPhoneLoginAndStopsInTeenMode() {
        LoginActivityNew page = loginPage(null);
        // When the one-key button is hidden, only the phone button is left as the way to log in.
        assertEquals(View.GONE, page.findViewById(R.id.loginOneKeyBtn).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.loginPhoneBtn).getVisibility());

        AppSettings.INSTANCE.setTeenModel(1);
        loginPage(null);
        // In teen mode, opening the login page shows the teen-mode toast.
        assertEquals("当前为青少年模式", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backOnTheLoginPageOpensHome() {
        LoginActivityNew page = loginPage(null);
        page.onBackPressed();
        assertEquals(MainActivity.class.getName(), next(page));
    }

    @Test
    public void phoneLoginChecksTheNumberAsksForACodeAndKeepsTheUser() throws Exception {
        LoginActivityNew page = loginPage(null);
        EditText phone = page.findViewById(R.id.loginPhoneInput);
        // A five-digit number is rejected on the page with a toast, before any code is asked for.
        phone.setText("12345");
        page.findViewById(R.id.loginSendCode).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        phone.setText("13800001111");
        // without the ticked agreement the agreement sheet asks; agreeing ticks it and sends
        page.findViewById(R.id.loginSendCode).performClick();
        // Continuing on the sheet ticks the checkbox and sends the code; the agreeing is also
        // reported with an uploadPoint request.
        ShadowDialog.getLatestDialog().findViewById(R.id.loginAgreeContinue).performClick();
        assertTrue(((CheckBox) page.findViewById(R.id.loginAgreeCheck)).isChecked());
        await(() -> asked("uploadPoint")); // the agreeing is tracked to the server
        assertTrue(asked("uploadPoint"));
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(asked("getTelCode"));

        ((EditText) page.findViewById(R.id.loginCodeInput)).setText(backend.user(0).profile.get("code:13800001111").getAsString());
        // The code typed is the one the backend recorded for this number. Login is done once a
        // user id is stored and the page is finishing.
        page.findViewById(R.id.loginPhoneBtn).performClick();
        await(() -> AppSettings2.INSTANCE.getMUserId() != 0L && page.isFinishing());
        long id = AppSettings2.INSTANCE.getMUserId();
        // The stored token must be 32 characters long.
        assertEquals(32, AppSettings2.INSTANCE.getMToken().length());
        assertTrue(UserState.INSTANCE.getLoginState());
        assertEquals("13800001111", CacheData.INSTANCE.getLogin_phone());
        // a new user (no nickname yet) is sent to the register form
        assertEquals(ui.register.RegisterPageStyle2.class.getName(), next(page));
    }

    @Test
    public void homeShowsTheTabItIsAskedFor() {
        // The tab extra alone selects the chat tab and sets the title shown.
        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("tab", MainActivity.TAB_CHAT)).setup().get();
        assertTrue(home.findViewById(R.id.mainTabChat).isSelected());
        assertFalse(home.findViewById(R.id.mainTabHome).isSelected());
        assertEquals("消息", ((TextView) home.findViewById(R.id.mainTitle)).getText().toString());
    }

    @Test
    public void startupSyncIsSentOnlyOnceAUserIdIsCached() throws Exception {
        AppStartupInit.getInstance().init("test");
        // With no cached user id, init sends no sync. The 200 sleep only gives a stray request
        // time to arrive, so this check depends on timing.
        Thread.sleep(200);
        assertFalse(asked("getSyncUserStartApp"));
        backend.signIn(7L);
        // After signIn caches id 7, a second init does send the sync.
        AppStartupInit.getInstance().init("test");
        await(() -> asked("getSyncUserStartApp"));
        assertTrue(asked("getSyncUserStartApp"));
    }

    @Test
    public void aRelaunchWithAStoredLoginLogsInAgainAndGoesHomeStillSignedIn() throws Exception {
        StandInBackend.User user = backend.newUser();
        user.profile.put("nickname", new com.google.gson.JsonPrimitive("阿泽"));
        String token = backend.issueToken(user);
        AppSettings2.INSTANCE.setMUserId(user.id);
        AppSettings2.INSTANCE.setMToken(token);
        AppSettings2.INSTANCE.setMNick("阿泽");
        UserState.INSTANCE.setLoginState(true);
        // Review mode starts at -1 here and must read 0 after the relogin.
        AppSettings.INSTANCE.setReviewMode(-1);
        Intent login = shadowOf(splash(new Intent())).getNextStartedActivity();
        // The splash's own intent is handed to the login page, which logs in again with the stored
        // token and finishes on its own.
        LoginActivityNew page = loginPage(login);
        await(page::isFinishing);
        Intent home = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, home).setup();
        // the splash's start-up sync and the relogin's both go with the stored token, which the relogin keeps: in
        // whichever order the server takes the sync and the relogin, both syncs are answered and the user stays in
        await(() -> sent("getSyncUserStartApp") == 2);
        // Idling runs the main-thread work the answers posted before the stored id, token and
        // review mode are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(user.id, AppSettings2.INSTANCE.getMUserId());
        assertEquals(token, AppSettings2.INSTANCE.getMToken());
        assertEquals(2, backend.user(user.id).saved.get("starts").get("count").getAsInt()); // neither answered "login expired"
        assertEquals(0, AppSettings.INSTANCE.getReviewMode());

        // a token the server no longer knows: the login page stays for a new login
        AppSettings2.INSTANCE.setMToken(token + "x");
        // With an altered token, the same intent ends in the login-timeout toast and the page
        // stays open.
        LoginActivityNew again = loginPage(login);
        await(() -> "登录超时，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void aRefusedStartupSyncIsRetriedAtMostThreeTimes() throws Exception {
        // Every sync is refused with code 1, so the client keeps retrying.
        backend.on("getSyncUserStartApp", (srv, user, req) -> {
            throw new StandInBackend.Refused(1, "busy");
        });
        backend.signIn(7L);
        AppStartupInit.getInstance().init("test");
        // Four sends are awaited, then the sleep and the idle leave room for a fifth. Exactly four
        // means the first send plus three retries.
        await(() -> sent("getSyncUserStartApp") >= 4);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, sent("getSyncUserStartApp"));
    }

    /**
     * Counts the path under the log's lock, so syncs from several launches are summed.
     */
    private int sent(String path) {
        synchronized (backend.requests) {
            return java.util.Collections.frequency(backend.requests, path);
        }
    }
}
