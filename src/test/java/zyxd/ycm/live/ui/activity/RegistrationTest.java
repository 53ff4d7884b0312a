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
        user = backend.newUser();
        AppSettings2.INSTANCE.setMUserId(user.id);
        AppSettings2.INSTANCE.setMNick("nick");
        AppSettings.INSTANCE.setAuthStatus(0);
        // the repeated-press guard's last press (static) came from an earlier test's clock
        java.lang.reflect.Field lastPress = app.common.CommonUtils.class.getDeclaredField("lastFastClickTime");
        lastPress.setAccessible(true);
        lastPress.setLong(null, 0L);
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty("leliao.base.server");
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /** Puts one picture into the folder the picker offers. */
    private static void pictureToPick() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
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
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        return page;
    }

    @Test
    public void manUploadsHisAvatarAndGoesHome() throws Exception {
        AppSettings2.INSTANCE.setMSex(1);
        IconActivity page = pickUploadAndSubmit();
        String key = user.saved.keySet().stream().filter(k -> k.startsWith("uploadFile:client/head/img/" + user.id + "_"))
                .findFirst().orElse("uploadFile:").substring("uploadFile:".length());
        assertTrue(key.endsWith(".png"));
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
        empty.findViewById(R.id.icon_page_next).performClick();
        assertEquals("请上传你的头像", ShadowToast.getTextOfLatestToast());
        assertNull(next(empty));

        IconActivity page = pickUploadAndSubmit();
        // her avatar shows only after review: the default until then
        assertEquals("leliao_lib_iv_bg_circle_girl", CacheData.INSTANCE.getMAvatar());
        assertTrue(CacheData.INSTANCE.getMAvatarReview().startsWith(backend.baseUrl() + "files/client/head/img/"));
        assertEquals("zyxd.ycm.live.ui.activity.RealNameVerifyWomanActivity", next(page));
    }
}
