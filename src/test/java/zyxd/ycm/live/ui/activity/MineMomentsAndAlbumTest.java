/*
 * Tests the user's own moments list (DynamicMinePage), own album (AlbumOwnActivity), the media
 * picker and upload helpers, and another user's home page against a StandInBackend signed in as ME
 * before each test. Data is put straight into the server's per-user posts, saved and profile maps,
 * pages are built with Robolectric, and waitFor polls up to 4000 ms for asynchronous loads. asked
 * counts how often one request path reached the server, which lets a test prove that a click made
 * a call, or made none. Static state that outlives a test (AppSettings2, AppConfig.strikeCount,
 * ForbidDialogManager fields) is set or cleared inside the tests that depend on it.
 */
package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.leliao.liao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import app.common.AppSettings2;
import backend.StandInBackend;

/** My moments (DynamicMinePage) and my album (AlbumOwnActivity) against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class MineMomentsAndAlbumTest {
    /**
     * The signed-in user; posts, saved data and expected Intent extras all use this id.
     */
    private static final long ME = 42L;
    private StandInBackend server;

    @Before
    public void setUp() throws Exception {
        com.blankj.utilcode.util.LogUtils.getConfig();
        server = new StandInBackend();
        server.start();
        server.signIn(ME);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls done for up to 4000 ms.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        testing.Await.until(done, 4000);
    }

    /**
     * Counts recorded requests whose path equals path. The list is locked while it is streamed,
     * since the server appends requests as they arrive.
     */
    private long asked(String path) {
        synchronized (server.requests) {
            return server.requests.stream().filter(path::equals).count();
        }
    }

    @Test
    public void myMomentsPagesStopsAtLastPageAndOpens() throws Exception {
        // Twelve posts by ME: the first load shows 10 and the next load the remaining 2, which is
        // the last page.
        for (int i = 0; i < 12; i++) {
            JsonObject post = new JsonObject();
            post.addProperty("a", "p" + i);
            post.addProperty("b", 2);
            post.addProperty("e", "moment " + i);
            post.add("d", new JsonArray());
            post.addProperty("p", ME);
            server.user(ME).posts.add(post);
        }
        DynamicMinePage page = Robolectric.buildActivity(DynamicMinePage.class).setup().get();
        RecyclerView list = page.findViewById(R.id.dynamicPersonaRecycler);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        assertEquals(10, list.getAdapter().getItemCount());

        SmartRefreshLayout refresh = page.findViewById(R.id.dynamicPersonaRefresh);
        refresh.autoLoadMore();
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertEquals(12, list.getAdapter().getItemCount());
        // Records the request count before a load past the last page.
        long loads = asked("requestPersonaDynamic");
        refresh.autoLoadMore();
        // A condition that never holds runs out the whole 4000 ms, giving any stray load request
        // time to reach the server before the counts are compared.
        waitFor(() -> false);
        assertEquals("no request past the last page", loads, asked("requestPersonaDynamic"));

        // Measure and layout create view holders; row 1 is post p1, so the detail Intent must
        // carry dynamicId p1 and ME.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(DynamicDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("p1", opened.getStringExtra("dynamicId"));
        assertEquals(ME, opened.getLongExtra("dynamicUserId", 0));
    }

    @Test
    public void albumAddsAPickedPhotoAndRemovesItOnLongPress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Storage is granted and a 3-byte a.jpg is put in the picker folder for the add tile to
        // pick.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Files.write(new File(app.getExternalFilesDir("picker"), "a.jpg").toPath(), new byte[]{1, 2, 3});
        AlbumOwnActivity page = Robolectric.buildActivity(AlbumOwnActivity.class).setup().get();
        LinearLayout grid = page.findViewById(R.id.albumContainer);
        // With no photos stored, the container holds one child and the second tile is hidden.
        waitFor(() -> grid.getChildCount() == 1);
        assertEquals(View.GONE, grid.findViewById(R.id.like_album_two).getVisibility());

        grid.findViewById(R.id.albumOne).performClick(); // the add tile
        // After the upload the album reloads, which makes getImageList's second call, and the
        // second tile appears.
        waitFor(() -> asked("getImageList") == 2 && grid.findViewById(R.id.like_album_two).getVisibility() == View.VISIBLE);
        JsonArray names = server.user(ME).saved.get("album").getAsJsonArray("names");
        assertEquals(1, names.size());
        // The file is stored under uploadFile: followed by client/album/img/, then ME, an
        // underscore and the name the album saved.
        assertTrue(server.user(ME).saved.containsKey("uploadFile:client/album/img/" + ME + "_" + names.get(0).getAsString()));
        assertEquals(View.VISIBLE, grid.findViewById(R.id.like_album_two).getVisibility());

        // A long press on the photo tile deletes it; names is the server's own array, so its size
        // drops to 0 in place.
        grid.findViewById(R.id.albumTwo).performLongClick();
        waitFor(() -> asked("getImageList") == 3 && grid.findViewById(R.id.like_album_two).getVisibility() == View.GONE);
        assertEquals(0, names.size());
        assertEquals(View.GONE, grid.findViewById(R.id.like_album_two).getVisibility());
    }

    @Test
    public void refusedPhotoDeleteKeepsTheLoginAndAReplacedTokenLeadsToRelogin() throws Exception {
        // Login is marked true so a token failure later has a session to end.
        AppSettings2.INSTANCE.setLogin(true);
        JsonObject album = new JsonObject();
        JsonArray names = new JsonArray();
        names.add("gone.jpg");
        album.add("names", names);
        server.user(ME).saved.put("album", album);
        AlbumOwnActivity page = Robolectric.buildActivity(AlbumOwnActivity.class).setup().get();
        LinearLayout grid = page.findViewById(R.id.albumContainer);
        waitFor(() -> grid.findViewById(R.id.albumTwo) != null);
        // Removing the name after the page has loaded makes the next delete name a photo the
        // server no longer holds.
        names.remove(0); // deleted meanwhile on another phone

        grid.findViewById(R.id.albumTwo).performLongClick();
        // That refusal only shows a toast: no dialog opens and the user id stays ME.
        waitFor(() -> "照片不存在".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(null, org.robolectric.shadows.ShadowDialog.getLatestDialog());
        assertEquals(ME, AppSettings2.INSTANCE.getMUserId());

        for (String left : new String[]{"lastShownMsg", "pendingWarning"}) { // a warning left by an earlier test class
            java.lang.reflect.Field field = jallalix.ForbidDialogManager.class.getDeclaredField(left);
            field.setAccessible(true);
            field.set(jallalix.ForbidDialogManager.getInstance(), null);
        }
        server.issueToken(server.user(ME)); // a later login replaces this phone's token
        grid.findViewById(R.id.albumTwo).performLongClick();
        // The server refuses the replaced token and the forbid dialog appears with its message.
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("登录超时，请重新登录", ((android.widget.TextView) dialog.findViewById(R.id.forbidMsgTvTwo)).getText().toString());
        // Its button clears the user id to 0 and starts SplashActivity.
        dialog.findViewById(R.id.forbidBtTwo).performClick();
        assertEquals(0L, AppSettings2.INSTANCE.getMUserId());
        assertEquals(SplashActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void momentMediaPickedThroughUploadMediaManagerReachesTheServer() throws Exception {
        // Two photos are in the picker, so a pick limit of one is what keeps the result at one
        // path.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File dir = app.getExternalFilesDir("picker");
        Files.write(new File(dir, "a.jpg").toPath(), new byte[]{1, 2, 3});
        Files.write(new File(dir, "b.jpg").toPath(), new byte[]{4, 5});
        DynamicMinePage page = Robolectric.buildActivity(DynamicMinePage.class).setup().get();
        java.util.List<String> picked = new java.util.ArrayList<>();
        // selectMedia is called with a limit of 1; the callback collects the paths it returns.
        new app.common.UploadMediaManager().selectMedia(page, null, 1, 0, (paths, media) -> picked.addAll(paths));
        assertEquals("a limit of one item picks one", 1, picked.size());

        java.util.List<String> uploaded = new java.util.ArrayList<>();
        // UploadUtils.upload stores the file under the prefix followed by ME, an underscore and
        // the name; uploadSuccess gives the name the wait below counts.
        zyxd.ycm.live.utils.UploadUtils.upload("client/dynamic/img/", "a.jpg", picked.get(0), 1, new zyxd.ycm.live.utils.UploadListener() {
            public void uploadSuccess(String fileName, int albumModel) { uploaded.add(fileName); }
            public void uploadFail(String fileName) { }
            public void uploadProgress(long currentSize, long totalSize) { }
        }, page, ME);
        waitFor(() -> uploaded.size() == 1);
        assertTrue(server.user(ME).saved.containsKey("uploadFile:client/dynamic/img/" + ME + "_a.jpg"));
    }

    @Test
    public void anotherUsersMomentsThroughTheOtherPageHelperGreetAndChat() throws Exception {
        // Three posts by user 7, each carrying a nickname, for that user's home page.
        for (int i = 0; i < 3; i++) {
            JsonObject post = new JsonObject();
            post.addProperty("a", "o" + i);
            post.addProperty("b", 2);
            post.addProperty("e", "hers " + i);
            post.addProperty("p", 7L);
            post.addProperty("l", "Ann");
            post.add("d", new JsonArray());
            server.user(7L).posts.add(post);
        }
        // Sex and strikeCount are static settings; with these values the page shows x2 and the
        // personal_btn_pai label checked below.
        AppSettings2.INSTANCE.setMSex(0);
        app.common.AppConfig.strikeCount = 2;
        // A user's home page (PersonaHomeActivity) runs on DynamicOtherPageManager.
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // MFGT.gotoUserInfoActivity builds the Intent from a blank activity, and handing it on
        // opens PersonaHomeActivity with the extras the app itself passes.
        zyxd.ycm.live.utils.MFGT.gotoUserInfoActivity(from, 7L); // a user's home page, as the app's pages open it
        PersonaHomeActivity page = Robolectric.buildActivity(PersonaHomeActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView list = page.findViewById(R.id.dynamicOtherRecycler);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals(3, list.getAdapter().getItemCount());
        android.widget.TextView strikes = page.findViewById(R.id.personaStrikeNum);
        assertEquals("x2", strikes.getText().toString());
        assertEquals(page.getString(R.string.personal_btn_pai), ((android.widget.TextView) page.findViewById(R.id.dynamicOtherDaTxt)).getText().toString());

        // The strike button makes one interact call and the shown count drops from x2 to x1.
        page.findViewById(R.id.dynamicOtherDaBtn).performClick();
        waitFor(() -> "x1".equals(strikes.getText().toString()));
        assertEquals(1, asked("interact"));
        assertEquals("x1", strikes.getText().toString());

        // Chat starts SingleChatActivity, checked by class name.
        page.findViewById(R.id.dynamicOtherChatBtn).performClick();
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals("zyxd.fish.chat.ui.SingleChatActivity", chat.getComponent().getClassName());
    }
}
