/*
 * Tests registration against a StandInBackend with a fresh signed-in user per test. It covers the
 * avatar page, the RegisterPageManager2 form bound onto a bare FragmentActivity, InviteCodeHelper
 * with a required or optional invite code, and the start-up permission requester. Setup also sets
 * nickname "nick" and auth status 0, resets the static repeated-press timestamp and resets
 * RegisterState, so no test sees another's leftovers. Results are read from the user's saved and
 * profile maps and from CacheData and settings. Routing is read through `next`, which returns the
 * class name of the activity a page started.
 */
package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.leliao.liao.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import app.common.AppSettings;
import app.common.AppSettings2;
import backend.StandInBackend;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.main.MainActivity;

/** Registration against the stand-in backend: the avatar page picks, uploads and submits, then routes by sex. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    private StandInBackend backend;
    private StandInBackend.User user;

    @Before
    public void setUp() throws Exception {
        com.blankj.utilcode.util.LogUtils.getConfig();
        backend = new StandInBackend();
        backend.start();
        // A new user per test means that user's saved and profile maps start empty, so lookups by
        // prefix find only this test's uploads.
        user = backend.newUser();
        backend.signIn(user.id);
        AppSettings2.INSTANCE.setMNick("nick");
        AppSettings.INSTANCE.setAuthStatus(0);
        // the repeated-press guard's last press (static) came from an earlier test's clock
        java.lang.reflect.Field lastPress = app.common.CommonUtils.class.getDeclaredField("lastFastClickTime");
        lastPress.setAccessible(true);
        lastPress.setLong(null, 0L);
        // Clears RegisterState's static values, including the random nickname awaited in the form
        // test.
        ui.register.RegisterState.reset();
    }

    @After
    public void tearDown() {
        backend.stop();
        // Removes the system property so it cannot leak into the next test.
        System.clearProperty("leliao.base.server");
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 15 s, because upload, submit and routing run as a chain of requests.
        testing.Await.until(done, 15000);
    }

    private static String next(Activity activity) {
        // Taking the started Intent consumes it. The method returns null when nothing was started
        // or the Intent has no component, as on a refused submit.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /** Puts one picture into the folder the picker offers. */
    private static void pictureToPick() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Storage permissions are granted first so the picker may read the folder.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        try (FileOutputStream out = new FileOutputStream(new File(app.getExternalFilesDir("picker"), "me.png"))) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Picks the picture on the avatar page and presses next; waits for the page to move on. */
    private IconActivity pickUploadAndSubmit() throws Exception {
        pictureToPick();
        IconActivity page = Robolectric.buildActivity(IconActivity.class).setup().get();
        page.findViewById(R.id.icon_page_upload).performClick();
        // past the 3 s guard against repeated next presses
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        page.findViewById(R.id.icon_page_next).performClick();
        // peek leaves the started Intent in place, so `next` can still read it afterwards.
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        return page;
    }

    @Test
    public void manUploadsHisAvatarAndGoesHome() throws Exception {
        AppSettings2.INSTANCE.setMSex(1);
        IconActivity page = pickUploadAndSubmit();
        // Takes the first upload key under "client/head/img/<id>_" with its prefix removed. If
        // there is none, the fallback "uploadFile:" becomes an empty string and the ".png" check
        // fails.
        String key = user.saved.keySet().stream().filter(k -> k.startsWith("uploadFile:client/head/img/" + user.id + "_"))
                .findFirst().orElse("uploadFile:").substring("uploadFile:".length());
        assertTrue(key.endsWith(".png"));
        // The public URL is the backend's base URL, then "files/", then the stored key; profile,
        // avatar cache and review cache must all match it.
        String url = backend.baseUrl() + "files/" + key;
        assertEquals(url, user.profile.get("avatar").getAsString());
        assertEquals("nick", user.profile.get("nickname").getAsString());
        assertEquals(url, CacheData.INSTANCE.getMAvatar());
        assertEquals(url, CacheData.INSTANCE.getMAvatarReview());
        assertEquals(1, AppSettings.INSTANCE.getLoginStep());
        assertEquals(MainActivity.class.getName(), next(page));
        assertTrue(page.isFinishing());
    }

    @Test
    public void womanMustUploadThenGoesToVerification() throws Exception {
        AppSettings2.INSTANCE.setMSex(0);
        CacheData.INSTANCE.setVerifyType(1);
        CacheData.INSTANCE.setUserPhoneNumber("13800000000");
        IconActivity empty = Robolectric.buildActivity(IconActivity.class).setup().get();
        // With no picture chosen, next only shows a toast and starts no page.
        empty.findViewById(R.id.icon_page_next).performClick();
        assertEquals("请上传你的头像", ShadowToast.getTextOfLatestToast());
        assertNull(next(empty));

        IconActivity page = pickUploadAndSubmit();
        // her avatar shows only after review: the default until then
        assertEquals("", CacheData.INSTANCE.getMAvatar());
        assertTrue(CacheData.INSTANCE.getMAvatarReview().startsWith(backend.baseUrl() + "files/client/head/img/"));
        assertEquals("zyxd.ycm.live.ui.activity.RealNameVerifyWomanActivity", next(page));
    }

    /** A bare page holding the given layout (no page of the app hosts the register form or the invite field). */
    private static androidx.fragment.app.FragmentActivity host(int layout) {
        androidx.fragment.app.FragmentActivity page = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        // The layout is set after setup so the form's findViewById calls find the register views.
        page.setContentView(layout);
        return page;
    }

    @Test
    public void registerFormBindsSubmitsAndSendsAWomanToVerification() throws Exception {
        pictureToPick();
        AppSettings2.INSTANCE.setMNick("");
        androidx.fragment.app.FragmentActivity page = host(R.layout.leliao_register_page2_layout);
        ui.register.RegisterPageManager2 form = new ui.register.RegisterPageManager2();
        // Each section is bound before the next button, which reads what the others have filled
        // in.
        form.initNickname(page);
        form.initGender(page);
        form.initBirthday(page);
        form.initAvatar(page);
        form.initInviteCode(page);
        form.initNextButton(page);
        android.widget.EditText name = page.findViewById(R.id.registerEtName2);
        // an empty nickname is filled with a random one from the server
        await(() -> name.getText().length() > 0);
        assertTrue(name.getText().length() > 0);

        page.findViewById(R.id.registerGenderGirl2).performClick();
        // Choosing the girl option triggers a new random nickname. The wait lasts until it has one
        // of the three prefixes followed by digits, and the name is typed over it only afterwards.
        await(() -> ui.register.RegisterState.randomNickname.matches("(小鹿|晚风|青柠)\\d+"));
        name.setText("Lily");
        // With no date chosen, the birthday shown for a girl is 1995-01-01. The man's test expects
        // 1990-01-01 for a boy.
        assertEquals("1995-01-01", ((android.widget.TextView) page.findViewById(R.id.registerBirthDetail2)).getText().toString());
        ((android.widget.EditText) page.findViewById(R.id.registerInviteContent2)).setText("INV1");
        // Tapping the avatar picks the seeded picture, and idling runs the pick before next is
        // pressed.
        page.findViewById(R.id.registerIcon2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.registerNextParent).performClick();
        await(() -> shadowOf(page).peekNextStartedActivity() != null);

        assertEquals("Lily", user.profile.get("nickname").getAsString());
        assertEquals(0, user.profile.get("sex").getAsInt());
        assertEquals("1995-01-01", user.profile.get("birthday").getAsString());
        assertEquals("INV1", user.profile.get("inviteCode").getAsString());
        assertTrue(user.profile.get("avatar").getAsString().startsWith(backend.baseUrl() + "files/client/head/img/" + user.id + "_"));
        assertEquals(1, AppSettings2.INSTANCE.getVerifyType());
        assertEquals("zyxd.ycm.live.ui.activity.RealNameVerifyWomanActivity", next(page));
    }

    @Test
    public void registerFormSendsAManWithoutAvatarHome() throws Exception {
        androidx.fragment.app.FragmentActivity page = host(R.layout.leliao_register_page2_layout);
        ui.register.RegisterPageManager2 form = new ui.register.RegisterPageManager2();
        form.initNickname(page);
        form.initGender(page);
        form.initBirthday(page);
        form.initAvatar(page);
        form.initInviteCode(page);
        form.initNextButton(page);
        page.findViewById(R.id.registerGenderBoy2).performClick();
        page.findViewById(R.id.registerNextParent).performClick();
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        // A man is sent home without any avatar upload, and the app is then marked as logged in.
        assertEquals(1, user.profile.get("sex").getAsInt());
        assertEquals("1990-01-01", user.profile.get("birthday").getAsString());
        assertEquals(MainActivity.class.getName(), next(page));
        assertTrue(AppSettings2.INSTANCE.isLogin());
    }

    @Test
    public void requiredInviteCodeIsAskedForThenTheProfileGoesOnToTheAvatarPage() throws Exception {
        // With "a" true in the app init data, the invite field is required: its hint says so and a
        // submit without a code only shows a toast.
        AppSettings.INSTANCE.setAppInitJson("{\"a\":true}");
        AppSettings2.INSTANCE.setMSex(0);
        androidx.fragment.app.FragmentActivity page = host(R.layout.leliao_invite_code_layout);
        app.chat.InviteCodeHelper helper = app.chat.InviteCodeHelper.getInstance();
        helper.initInviteCode(page);
        android.widget.EditText code = page.findViewById(R.id.promoteInputTwo);
        assertEquals("必填", code.getHint().toString());
        // The final argument is false in both invite tests, and the name and birthday are passed
        // in directly rather than read from a form.
        helper.submitPerfect(page, "Lily", "1995-01-01", false);
        assertEquals("请填写邀请码", ShadowToast.getTextOfLatestToast());

        code.setText("INV2");
        helper.submitPerfect(page, "Lily", "1995-01-01", false);
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals("INV2", user.profile.get("inviteCode").getAsString());
        // An accepted code is also cached as the inviting user's id.
        assertEquals("INV2", CacheData.INSTANCE.getMInviteUserId());
        assertEquals(IconActivity.class.getName(), next(page));
    }

    @Test
    public void optionalInviteCodeIsSentWithTheProfile() throws Exception {
        // With "a" false the code is optional, and one that is typed in still goes out with the
        // profile.
        AppSettings.INSTANCE.setAppInitJson("{\"a\":false}");
        AppSettings2.INSTANCE.setMSex(0);
        androidx.fragment.app.FragmentActivity page = host(R.layout.leliao_invite_code_layout);
        app.chat.InviteCodeHelper helper = app.chat.InviteCodeHelper.getInstance();
        helper.initInviteCode(page);
        ((android.widget.EditText) page.findViewById(R.id.promoteInputTwo)).setText("INV3");
        helper.submitPerfect(page, "Lily", "1995-01-01", false);
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals("INV3", user.profile.get("inviteCode").getAsString());
    }

    /** Collects the permission results posted on the event bus. */
    public static class PermissionResults {
        final java.util.List<Integer> results = new java.util.ArrayList<>();

        /**
         * EventBus finds this public annotated method by its parameter type and calls it for each
         * EventPermission posted.
         */
        @org.greenrobot.eventbus.Subscribe
        public void onPermission(com.jaltavel.baselibrary.eventbus.EventPermission event) {
            results.add(event.getResult());
        }
    }

    @Test
    public void startPermissionsArePostedAsTheirResult() {
        // Every permission the requester asks for is granted beforehand, so no system prompt is
        // involved.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_WIFI_STATE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        PermissionResults listener = new PermissionResults();
        org.greenrobot.eventbus.EventBus.getDefault().register(listener);
        try {
            jallalix.PermissionRequester.requestPermissions(host(R.layout.leliao_invite_code_layout));
        } finally {
            // Unregistering in finally keeps the listener from lingering on the app-wide default
            // bus after this test.
            org.greenrobot.eventbus.EventBus.getDefault().unregister(listener);
        }
        // Exactly one event with result 1 must arrive. It has to be posted during
        // requestPermissions itself, since the listener is unregistered straight after.
        assertEquals(java.util.Collections.singletonList(1), listener.results);
    }
}
