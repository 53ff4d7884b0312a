/*
 * Robolectric tests drive the settings hub and the pages it opens, against a backend started for
 * each test and signed in as user 42, and check both the views and what the backend stored. Each
 * test builds an activity and clicks views. It then either polls with await until a background
 * request has landed, or idles the main looper for work posted there. Intents the pages start are
 * read back through the activity shadow, and for the sub-pages fromHub feeds them into a new
 * activity. AppSettings2, CacheData, AppConfig.isCalling and UserState are process-wide and
 * outlive a test, so setUp and tearDown reset the flags these tests change.
 */
package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import zyxd.ycm.live.data.CacheData;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.common.AppConfig;
import app.common.AppSettings2;
import app.common.UserState;
import backend.StandInBackend;
import zyxd.ycm.live.R;

/** The settings hub (entries, log out, the beauty entry) and the account page with the phone binding. */
@RunWith(RobolectricTestRunner.class)
public class SettingPagesTest {
    /**
     * A new backend is made for each test, and the assertions read its requests list and its
     * per-user profile and saved maps.
     */
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        com.blankj.utilcode.util.LogUtils.getConfig();
        backend = new StandInBackend();
        backend.start();
        // Every test runs as user 42, so the help link, the blacks map, the prices, the switches
        // and boundPhone are all looked up under id 42.
        backend.signIn(42L);
        AppSettings2.INSTANCE.setMSex(1);
        // isCalling is a static flag, so it starts false here; otherwise a leftover true would
        // block the beauty entry.
        AppConfig.isCalling = false;
    }

    @After
    public void tearDown() {
        backend.stop();
        // The VIP and call flags live in singletons, so they are cleared here to keep the privacy
        // and beauty tests from changing later ones.
        CacheData.INSTANCE.setVip(false);
        AppConfig.isCalling = false;
    }

    /**
     * Page requests finish off the main thread, so checks on their effects poll through
     * testing.Await.until with a limit of 5000 instead of asserting at once.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        testing.Await.until(done, 5000);
    }

    @Test
    public void hubShowsItsEntriesAndLoggingOutClearsTheUserAndRestartsAtTheLaunchPage() throws Exception {
        // Both login flags are set first, so the two assertFalse checks after logging out show
        // that the logout cleared them.
        UserState.INSTANCE.setLoginState(true);
        AppSettings2.INSTANCE.setLogin(true);
        SettingActivity page = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(((TextView) page.findViewById(R.id.aboutUsVersion)).getText().toString().startsWith("当前版本:"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.bind_phone_ll).getVisibility());
        // The toast view's visibility is read only after the page's versionCheck request has
        // reached the backend.
        await(() -> backend.requests.contains("versionCheck"));
        assertEquals(View.GONE, page.findViewById(R.id.aboutUsToast).getVisibility());

        // help on first use: the help-centre link is fetched, then opened
        CacheData.INSTANCE.setServiceUrl("");
        // The intent is started only after the link request returns, so await only peeks and the
        // next line consumes it; the URL must carry the signed-in id 42.
        page.findViewById(R.id.layout_help_and_feedback).performClick();
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertTrue(shadowOf(page).getNextStartedActivity().getStringExtra("myWebUrl").startsWith(backend.baseUrl() + "help?id=42"));

        page.findViewById(R.id.bind_phone_ll).performClick();
        // The binding entry starts its page within the click, since the intent is read without
        // waiting.
        assertEquals(ActivityAccountManager.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        page.findViewById(R.id.btn_login_out).performClick();
        // The first dialog's positive button keeps the user signed in and starts nothing, which
        // the next two lines check.
        AlertDialog retention = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        retention.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(UserState.INSTANCE.getLoginState2());
        assertNull(shadowOf(page).getNextStartedActivity());

        // The negative button is the one that logs out; idling the main looper runs what it posted
        // before the flags and the restart intent are checked.
        page.findViewById(R.id.btn_login_out).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserState.INSTANCE.getLoginState2());
        assertFalse(AppSettings2.INSTANCE.isLogin());
        Intent restart = shadowOf(page).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    /** The page the hub's entry opens, started from the intent the click made. */
    private <T extends android.app.Activity> T fromHub(int entry, Class<T> page) {
        // The hub is built with the login flag set, and each call builds its own hub; the clicked
        // entry must start an activity at once, or the next line gets a null intent.
        AppSettings2.INSTANCE.setLogin(true);
        SettingActivity hub = Robolectric.buildActivity(SettingActivity.class).setup().get();
        hub.findViewById(entry).performClick();
        // Building the target from the hub's own intent passes on any extras the entry added.
        return Robolectric.buildActivity(page, shadowOf(hub).getNextStartedActivity()).setup().get();
    }

    /** The text of the page's row i, and its action. */
    private static TextView row(android.app.Activity page, int i, int part) {
        // Each row is a child group of rowsPageList: as the tests use it, part 0 is the label and
        // part 1 the action view. Both casts fail if that shape changes.
        return (TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) page.findViewById(R.id.rowsPageList)).getChildAt(i)).getChildAt(part);
    }

    @Test
    public void blackListShowsTheBlockedAndTakesThemOffAndBack() throws Exception {
        // User 7 gets a nickname and user 42's saved blacks map gets key 7, so the list should
        // show exactly one row, labelled with that nickname.
        backend.user(7L).profile.put("nickname", new com.google.gson.JsonPrimitive("阿强"));
        backend.user(42L).saved.put("blacks", com.google.gson.JsonParser.parseString("{\"7\":1}").getAsJsonObject());
        ActivityRelation page = fromHub(R.id.layout_black_list, ActivityRelation.class);
        // The list is filled from a request, so the row count is awaited before row 0 is read.
        await(() -> ((android.view.ViewGroup) page.findViewById(R.id.rowsPageList)).getChildCount() == 1);
        assertEquals("阿强", row(page, 0, 0).getText().toString());
        // The first tap unblocks: the action text changes and key 7 leaves the saved map. The
        // second tap puts the key back.
        row(page, 0, 1).performClick();
        await(() -> "拉黑".contentEquals(row(page, 0, 1).getText()));
        assertFalse(backend.user(42L).saved.get("blacks").has("7"));
        row(page, 0, 1).performClick();
        await(() -> backend.user(42L).saved.get("blacks").has("7"));
    }

    @Test
    public void priceSettingsShowAndSaveTheOwnPrices() throws Exception {
        // Only videoPrice is seeded. Row 0 shows it once loaded, row 1 is set to 20, and the
        // top-right text saves both.
        backend.user(42L).profile.put("videoPrice", new com.google.gson.JsonPrimitive(30));
        VisualSettingActivity page = fromHub(R.id.layout_price_set, VisualSettingActivity.class);
        android.view.ViewGroup list = page.findViewById(R.id.rowsPageList);
        await(() -> "30".contentEquals(((EditText) list.getChildAt(0)).getText()));
        ((EditText) list.getChildAt(1)).setText("20");
        page.findViewById(R.id.topViewRightText).performClick();
        // After the save, voicePrice must be 20 and videoPrice must still be 30.
        await(() -> backend.user(42L).profile.containsKey("voicePrice"));
        assertEquals(20, backend.user(42L).profile.get("voicePrice").getAsInt());
        assertEquals(30, backend.user(42L).profile.get("videoPrice").getAsInt());
    }

    @Test
    public void privacyPageSwitchesStealthForAMember() throws Exception {
        // The page is opened as a member, and tearDown clears the VIP flag again.
        CacheData.INSTANCE.setVip(true);
        ActivityPrivateSet page = fromHub(R.id.layout_private, ActivityPrivateSet.class);
        // Two taps turn stealth on and then off, so the stored stealth value must end at 0.
        row(page, 0, 1).performClick();
        await(() -> "已隐身".contentEquals(row(page, 0, 1).getText()));
        row(page, 0, 1).performClick();
        await(() -> "未隐身".contentEquals(row(page, 0, 1).getText()));
        assertEquals(0, backend.user(42L).profile.get("stealth").getAsInt());
    }

    @Test
    public void notificationSwitchesShowAndTurn() throws Exception {
        zyxd.ycm.live.page.NotifyMsgPage page = fromHub(R.id.notifyMsgLayout, zyxd.ycm.live.page.NotifyMsgPage.class);
        // Two switch rows are awaited. Tapping row 0's action turns entry "1" of the saved
        // pushSwitches to 0.
        await(() -> ((android.view.ViewGroup) page.findViewById(R.id.rowsPageList)).getChildCount() == 2);
        assertEquals("新消息通知", row(page, 0, 0).getText().toString());
        row(page, 0, 1).performClick();
        await(() -> "已关闭".contentEquals(row(page, 0, 1).getText()));
        assertEquals(0, backend.user(42L).saved.get("pushSwitches").get("1").getAsInt());
    }

    @Test
    public void beautySettingsOpenOnlyWhenNoCallRuns() {
        SettingActivity page = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // While isCalling is true, the click only posts a toast and starts nothing; idling the
        // looper lets the toast be read.
        AppConfig.isCalling = true;
        page.findViewById(R.id.layout_beauty_set).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("正在通话中，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());

        AppConfig.isCalling = false;
        // Camera permission is granted before the second click, which then starts
        // ActivityBeautyMan.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        page.findViewById(R.id.layout_beauty_set).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityBeautyMan.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unboundAccountBindsAPhoneWithTheSmsCodeAndTheChangePageShowsIt() throws Exception {
        ActivityAccountManager account = Robolectric.buildActivity(ActivityAccountManager.class).setup().get();
        // The account page registers itself on the default EventBus; the last line unregisters it
        // so later tests do not deliver events to it.
        assertTrue(EventBus.getDefault().isRegistered(account));
        TextView phone = account.findViewById(R.id.account_phone);
        await(() -> "未绑定".contentEquals(phone.getText()));
        account.findViewById(R.id.account_phone_ll).performClick();
        assertEquals(ChangePhoneActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());

        // The bind page is built directly rather than from the account page's intent.
        ChangePhoneActivity bind = Robolectric.buildActivity(ChangePhoneActivity.class).setup().get();
        ((EditText) bind.findViewById(R.id.changePhoneInput)).setText("13900000000");
        bind.findViewById(R.id.changePhoneSendCode).performClick();
        // The backend records the code it sent under "code:<number>" in user 0's profile, and the
        // test later reads the right code from there.
        await(() -> backend.user(0).profile.containsKey("code:13900000000"));
        ((EditText) bind.findViewById(R.id.changePhoneCodeInput)).setText("0");
        bind.findViewById(R.id.changePhoneSubmit).performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code shows an error toast and keeps the page open.
        assertFalse(bind.isFinishing());

        String code = backend.user(0).profile.get("code:13900000000").getAsString();
        ((EditText) bind.findViewById(R.id.changePhoneCodeInput)).setText(code);
        bind.findViewById(R.id.changePhoneSubmit).performClick();
        await(bind::isFinishing);
        // The right code finishes the page and stores boundPhone on user 42.
        assertEquals("13900000000", backend.user(42).profile.get("boundPhone").getAsString());

        ActivityAccountChange change = Robolectric.buildActivity(ActivityAccountChange.class).setup().get();
        TextView shown = change.findViewById(R.id.account_change_phone);
        // The change page loads the bound number from the backend, so its text is awaited.
        await(() -> "13900000000".contentEquals(shown.getText()));
        assertEquals("13900000000", shown.getText().toString());
        EventBus.getDefault().unregister(account);
    }
}
