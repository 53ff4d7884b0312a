package jallalix;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.leliao.liao.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import app.common.AppSettings;
import app.common.AppSettings2;
import backend.StandInBackend;
import zyxd.ycm.live.page.YoungModelPage;
import zyxd.ycm.live.ui.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home popup chain, from the home page of the logged-in app against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class HomePopupsTest {
    private StandInBackend server;

    @Before
    public void setUp() throws Exception {
        com.blankj.utilcode.util.LogUtils.getConfig();
        server = new StandInBackend();
        server.start();
        server.signIn(42L);
        AppSettings2.INSTANCE.setLogin(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The once-only popup flags live in the app's preferences: start each test as a fresh install.
        AppSettings.INSTANCE.setTaskShown(false);
        AppSettings.INSTANCE.setReComebackShown(false);
        AppSettings.INSTANCE.setYoungModeShown(false);
        AppSettings.INSTANCE.setDailySignShown(false);
        AppSettings.INSTANCE.setPushPermissionState(0);
        AppSettings.INSTANCE.setDailyCache("");
        AppSettings.INSTANCE.setReviewMode(0);
        zyxd.ycm.live.data.CacheData.INSTANCE.setActivityQiXiValue(0L);
        AppSettings2.INSTANCE.setMSex(1);
    }

    @After
    public void tearDown() {
        server.stop();
        JallaLixManagerHolder.getInstance().clearManager();
        DialogState.dialogShown = false;
        DialogState.boyDialogActive = false;
        DialogState.dynamicDialogActive = false;
    }

    private void profile(String name, String json) {
        server.user(42L).profile.put(name, new Gson().fromJson(json, JsonElement.class));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        testing.Await.until(done, 10000);
    }

    /** The showing dialog that holds viewId, or null. */
    private static Dialog dialogWith(int viewId) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) return dialog;
        }
        return null;
    }

    private static boolean showing(int viewId) {
        return dialogWith(viewId) != null;
    }

    /** Whether the loading spinner is up. */
    private static boolean loading() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && ((android.view.ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0) instanceof android.widget.ProgressBar);
    }

    private static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** A man reaching home: come-back gift, then the daily match; the greeting, retried after a failure, goes to the ticked users only. */
    @Test
    public void manGetsComebackGiftThenGreetsChosenDailyMatches() throws Exception {
        AppSettings2.INSTANCE.setMSex(1);
        profile("reComebackGift", "{\"show\":true,\"title\":\"欢迎回来\",\"content\":\"送你100金币\"}");
        profile("fateUsers", "[{\"a\":7,\"b\":\"小红\"},{\"a\":8,\"b\":\"小美\"},{\"a\":9,\"b\":\"小丽\"}]");
        home();
        await(() -> showing(R.id.home_gold_next));
        Dialog gift = dialogWith(R.id.home_gold_next);
        assertEquals("欢迎回来", ((android.widget.TextView) gift.findViewById(R.id.home_gold_text1)).getText().toString());
        assertTrue(DialogState.dialogShown);

        gift.findViewById(R.id.home_gold_next).performClick();
        await(() -> showing(R.id.chat_up_rcl));
        Dialog fate = dialogWith(R.id.chat_up_rcl);
        RecyclerView grid = fate.findViewById(R.id.chat_up_rcl);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1000, 2000);
        assertEquals(3, grid.getAdapter().getItemCount());
        java.util.List<JsonObject> sent = new java.util.concurrent.CopyOnWriteArrayList<>();
        server.on("quickAccostToUserByMan", (srv, user, req) -> {
            sent.add(req);
            if (sent.size() == 1) throw new StandInBackend.Refused(1, "网络繁忙"); // the first try fails
            return null;
        });
        fate.findViewById(R.id.jallalix_btn).performClick();
        await(() -> sent.size() == 1 && !loading());
        assertFalse(loading()); // all three, refused: the spinner goes and the dialog stays
        // All start ticked; untick 小美 (the clicked cell's own tick changes).
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) grid.getAdapter();
        View cell = grid.findViewHolderForAdapterPosition(1).itemView;
        adapter.getOnItemClickListener().onItemClick(adapter, cell, 1);
        assertEquals(R.mipmap.leliao_lib_fate_item_chose_normal_icon,
                shadowOf(((android.widget.ImageView) cell.findViewById(R.id.jallalix_xuan)).getDrawable()).getCreatedFromResId());
        fate.findViewById(R.id.jallalix_btn).performClick();
        await(() -> !fate.isShowing());

        assertFalse(fate.isShowing());
        assertFalse(loading());
        assertEquals("[7,9]", sent.get(1).get("b").toString()); // the retry greets the ticked users only
        assertTrue(AppSettings.INSTANCE.isReComebackShown());
    }

    /** With no match shows left today the chain goes on to the activity popup the server has due. */
    @Test
    public void activityPopupFollowsWhenTheDailyMatchIsUsedUp() throws Exception {
        AppSettings2.INSTANCE.setMSex(1);
        profile("fateShows", "0");
        profile("homePopups", "{\"adverts\":[{\"img\":\"http://127.0.0.1/act.jpg\",\"url\":\"http://127.0.0.1/act\"}]}");
        home();
        await(() -> showing(R.id.activity_dialog_img));
        assertTrue(showing(R.id.activity_dialog_img));
        assertEquals("http://127.0.0.1/act", zyxd.ycm.live.data.CacheData.INSTANCE.getActDialogPicJumpUrl());
    }

    /** A woman reaching home with the floating-window prompt due is asked for the overlay permission. */
    @Test
    public void womanIsAskedForTheOverlayPermission() throws Exception {
        AppSettings2.INSTANCE.setMSex(0);
        profile("homePopups", "{\"windowFloat\":true}");
        MainActivity home = home();
        await(() -> showing(R.id.quanxianTip));
        dialogWith(R.id.quanxianTip).findViewById(R.id.btn_sure).performClick();
        Intent settings = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertFalse(DialogState.dialogShown);
    }

    /** The dynamics tab offers youth mode (after the daily sign-in, not due here); "open" leads to its page. */
    @Test
    public void dynamicsTabOffersYouthModeOnce() throws Exception {
        AppSettings2.INSTANCE.setMSex(1);
        profile("homePopups", "{\"youngMode\":true}");
        MainActivity home = home();
        await(() -> AppSettings.INSTANCE.isYoungModeEnabled() && !DialogState.dialogShown);
        home.findViewById(R.id.mainTabDynamic).performClick();
        await(() -> showing(R.id.youngModelOpen));
        assertTrue(DialogState.boyDialogActive); // the chain waits for the youth dialog's answer
        dialogWith(R.id.youngModelOpen).findViewById(R.id.youngModelOpen).performClick();
        assertEquals(YoungModelPage.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppSettings.INSTANCE.isYoungModeShown());
        assertFalse(DialogState.boyDialogActive);
    }

    /** The mine tab shows the video-show prompt when the server has it on. */
    @Test
    public void mineTabShowsTheVideoShowPrompt() throws Exception {
        profile("myTab", "{\"showVideo\":true}");
        MainActivity home = home();
        home.findViewById(R.id.mainTabMine).performClick();
        await(() -> showing(R.id.videoShowTip));
        assertTrue(DialogState.dynamicDialogActive);
        dialogWith(R.id.videoShowTip).findViewById(R.id.closeDialog).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(DialogState.dynamicDialogActive);
    }

    /** The mine tab's avatar hint: the picked picture is uploaded and saved as the avatar. */
    @Test
    public void mineTabAvatarHintUploadsThePickedAvatar() throws Exception {
        profile("myTab", "{\"showAvatarHint\":true,\"tips\":\"上传真实头像\"}");
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(app.getExternalFilesDir("picker"), "me.jpg"))) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        MainActivity home = home();
        home.findViewById(R.id.mainTabMine).performClick();
        await(() -> showing(R.id.editInfoTv));
        dialogWith(R.id.editInfoTv).findViewById(R.id.editInfoTv).performClick();
        await(() -> server.user(42L).profile.containsKey("avatar")
                && server.user(42L).profile.get("avatar").getAsString().equals(zyxd.ycm.live.data.CacheData.INSTANCE.getMAvatar()));
        String avatar = server.user(42L).profile.get("avatar").getAsString();
        assertEquals(avatar, zyxd.ycm.live.data.CacheData.INSTANCE.getMAvatar());
        assertTrue(avatar, server.user(42L).saved.containsKey("uploadFile:" + avatar.substring(avatar.indexOf("client/head/img/42_"))));
    }

    /** With the daily sign-in due, the dynamics tab shows it first; closing it opens the youth-mode prompt. */
    @Test
    public void dailySignInComesFirstAndClosingItOpensTheNext() throws Exception {
        profile("signRewards", "[\"1:10\",\"2:20\",\"3:30\",\"4:40\",\"5:50\",\"6:60\",\"7:70\"]");
        profile("homePopups", "{\"youngMode\":true}");
        MainActivity home = home();
        // The sign-in dialog reads the task answer SignManager keeps for the process: fetch this user's.
        java.util.concurrent.atomic.AtomicInteger refreshed = new java.util.concurrent.atomic.AtomicInteger(-1);
        SignManager.refreshTaskResponds(refreshed::set);
        await(() -> refreshed.get() == 1 && AppSettings.INSTANCE.isYoungModeEnabled() && !DialogState.dialogShown);
        home.findViewById(R.id.mainTabDynamic).performClick();
        await(() -> showing(R.id.dailySignClose));
        assertTrue(DialogState.boyDialogActive);
        assertFalse(showing(R.id.youngModelOpen));
        dialogWith(R.id.dailySignClose).findViewById(R.id.dailySignClose).performClick();
        await(() -> showing(R.id.youngModelOpen));
        assertTrue(AppSettings.INSTANCE.isDailySignShown());
        dialogWith(R.id.youngModelIKnow).findViewById(R.id.youngModelIKnow).performClick();
        assertFalse(showing(R.id.youngModelOpen));
    }

    /** A woman's dynamics tab (HomeGirlDialog) offers youth mode; once it is answered the daily sign-in follows, and closing that ends the chain. */
    @Test
    public void womansDynamicsTabOffersYouthModeThenTheDailySignIn() throws Exception {
        AppSettings2.INSTANCE.setMSex(0);
        profile("signRewards", "[\"1:10\",\"2:20\",\"3:30\",\"4:40\",\"5:50\",\"6:60\",\"7:70\"]");
        profile("homePopups", "{\"youngMode\":true}");
        MainActivity home = home();
        java.util.concurrent.atomic.AtomicInteger refreshed = new java.util.concurrent.atomic.AtomicInteger(-1);
        SignManager.refreshTaskResponds(refreshed::set);
        await(() -> refreshed.get() == 1 && AppSettings.INSTANCE.isYoungModeEnabled() && !DialogState.dialogShown);
        home.findViewById(R.id.mainTabDynamic).performClick();
        await(() -> showing(R.id.youngModelOpen));
        assertFalse(showing(R.id.dailySignClose)); // youth mode hands on only once answered
        dialogWith(R.id.youngModelIKnow).findViewById(R.id.youngModelIKnow).performClick();
        await(() -> showing(R.id.dailySignClose));
        assertTrue(DialogState.boyDialogActive);
        dialogWith(R.id.dailySignClose).findViewById(R.id.dailySignClose).performClick();
        await(() -> !DialogState.boyDialogActive); // youth mode already offered: the chain ends
        assertFalse(DialogState.boyDialogActive);
    }
}
