/*
 * Drives the greeting pages (EditHelloActivity and the photo, voice and text pages it opens)
 * against a StandInBackend that is started fresh and signed in as user 42 before each test, then
 * stopped after it. Each test seeds the user's saved "hello" object with saveGreetings and builds
 * a page with Robolectric. It then polls with await, because server answers arrive asynchronously
 * and the status views stay empty until they do. Assertions check both the page's views and the
 * backend's stored list, so each flow is followed from a click to the saved record. The voice and
 * text tests pass the recorded Intent on to the next page, so the pages start in the order the app
 * launches them.
 */
package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.common.AppSettings2;
import backend.StandInBackend;
import com.jaltavel.baselibrary.bean.AddHelloContentRequest;
import com.jaltavel.baselibrary.bean.DelHelloContentRequest;
import com.leliao.liao.R;
import jallalix.EditHelloManager;

/** Greetings: the overview with review states, the photo greetings, adding and deleting a text greeting. */
@RunWith(RobolectricTestRunner.class)
public class EditHelloTest {
    /**
     * Created in setUp and stopped in tearDown, so each test starts with a server that holds only
     * the data that test seeds.
     */
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        com.blankj.utilcode.util.LogUtils.getConfig();
        // An OSS-settings load an earlier test left in flight ends first, else its answer (that test's server's settings)
        // is handed to this test's upload; one whose answer went with that test's looper is given up.
        await(() -> !org.robolectric.util.ReflectionHelpers.<Boolean>getStaticField(app.api.OssConfigLoader.class, "loading"));
        org.robolectric.util.ReflectionHelpers.setStaticField(app.api.OssConfigLoader.class, "loading", false);
        backend = new StandInBackend();
        backend.start();
        // Every test acts as user 42, and backend.user(42L) below reads and writes that same
        // user's stored data.
        backend.signIn(42L);
        // AppSettings2.INSTANCE is a singleton that other test classes also change
        // (MineMomentsAndAlbumTest sets 0), so the value is set explicitly before each test.
        AppSettings2.INSTANCE.setMSex(1);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Polls done for up to 5000 ms; asserting straight after a click would race the page's server
     * call.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        testing.Await.until(done, 5000);
    }

    /**
     * Replaces user 42's saved greeting object with a next field of 9 and the given list. The list
     * is spliced in as raw text, so it must be a JSON array; Gson's lenient parsing accepts the
     * unquoted keys and single quotes the tests use.
     */
    private void saveGreetings(String list) {
        backend.user(42L).saved.put("hello", JsonParser.parseString("{next:9,list:" + list + "}").getAsJsonObject());
    }

    /**
     * Reads a TextView's current text by id; any id that is not a TextView fails with a
     * ClassCastException.
     */
    private static String text(android.app.Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void theOverviewShowsEachGreetingsReviewStateAndOpensThePhotoGreetings() throws Exception {
        // One voice greeting (t 1, b 1) and one photo greeting (t 3, b 0), and no t 2 entry, so
        // the text status below is expected to stay empty.
        saveGreetings("[{a:'1',t:1,b:1,c:'v.m4a'},{a:'2',t:3,b:0,c:'p.png'}]");
        EditHelloActivity page = Robolectric.buildActivity(EditHelloActivity.class).setup().get();
        // The status fields are blank until the list arrives, so a non-empty voice status marks
        // the load as done.
        await(() -> !text(page, R.id.helloVoiceStatus).isEmpty());
        // With this data, b 1 shows as "已通过" and b 0 as "审核中".
        assertEquals("已通过", text(page, R.id.helloVoiceStatus));
        assertEquals("审核中", text(page, R.id.helloPhotoStatus));
        assertEquals("", text(page, R.id.helloTxtStatus));
        // The photo row starts EditHelloPhotoActivity; shadowOf records the started Intent instead
        // of running the page.
        page.findViewById(R.id.helloPhotoLl).performClick();
        assertEquals(EditHelloPhotoActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePhotoGreetingsListRefusesPastTheLimitAndDeletesAReviewedPhoto() throws Exception {
        // Two stored photos against a profile limit of 2 leave the list already at the limit.
        saveGreetings("[{a:'1',t:3,b:1,c:'p1.png'},{a:'2',t:3,b:0,c:'p2.png'}]");
        backend.user(42L).profile.put("helloPhotoMax", new JsonPrimitive(2));
        backend.user(42L).profile.put("helloPhotoTip", new JsonPrimitive("最多上传2张相册招呼"));
        EditHelloPhotoActivity page = Robolectric.buildActivity(EditHelloPhotoActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.helloPhotoRl);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, page.findViewById(R.id.nullLl).getVisibility());

        // At the limit, tapping add shows the profile's helloPhotoTip text as a toast.
        page.findViewById(R.id.addHelloPhotoBtn).performClick();
        assertEquals("最多上传2张相册招呼", ShadowToast.getTextOfLatestToast());

        // An explicit measure and layout pass creates the row view holders, so row 0's delete
        // button can be reached.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Row 0 is the reviewed photo (b 1); deleting it drops one row from the adapter and one
        // item from the stored list.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.helloPhotoDel).performClick();
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, backend.user(42L).saved.get("hello").getAsJsonArray("list").size());
    }

    @Test
    public void aPhotoGreetingCarriesTheSizeOfThePictureAtTheOssDomain() throws Exception {
        // Storage permissions are granted and a 30x20 PNG is written into the picker folder, so
        // the add button picks a real image whose size can be read.
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(30, 20, java.awt.image.BufferedImage.TYPE_INT_RGB), "png",
                new java.io.File(app.getExternalFilesDir("picker"), "p.png"));
        // An empty list with a limit of 2 leaves room for one add.
        saveGreetings("[]");
        backend.user(42L).profile.put("helloPhotoMax", new JsonPrimitive(2));
        EditHelloPhotoActivity page = Robolectric.buildActivity(EditHelloPhotoActivity.class).setup().get();
        // Waiting for the list request keeps the add click from racing the page's first load.
        await(() -> backend.requests.contains("myHelloContentListV3"));
        page.findViewById(R.id.addHelloPhotoBtn).performClick();
        // The add is complete once the stored list holds one entry.
        await(() -> backend.user(42L).saved.get("hello").getAsJsonArray("list").size() == 1);
        // the upload loaded the OSS settings: the source domain is the prefix the size is read at
        assertEquals(backend.baseUrl() + "files/", AppSettings2.INSTANCE.getMOssPath());
        com.google.gson.JsonObject photo = backend.user(42L).saved.get("hello").getAsJsonArray("list").get(0).getAsJsonObject();
        // e and f must both be positive, so a zero in either means the size of the 30x20 picture
        // was not read.
        assertTrue(photo.get("e").getAsInt() > 0 && photo.get("f").getAsInt() > 0);
    }

    @Test
    public void aVoiceGreetingIsRecordedUploadedAndAddedForReview() throws Exception {
        // The voice row's Intent is passed to the recorder, so the recorder starts with the extras
        // the overview gives it.
        EditHelloActivity page = Robolectric.buildActivity(EditHelloActivity.class).setup().get();
        page.findViewById(R.id.helloVoiceLl).performClick();
        EditHelloVoiceActivity recorder = Robolectric.buildActivity(EditHelloVoiceActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        // The first tap starts recording and the second tap below stops it; the file is written
        // between the two taps.
        recorder.findViewById(R.id.helloVoiceRecord).performClick();
        // the device's recorder writes the file; Robolectric's writes none
        java.nio.file.Files.write(new java.io.File(recorder.getExternalFilesDir(android.os.Environment.DIRECTORY_MOVIES), "yidui_sound.m4a").toPath(), new byte[]{1, 2, 3});
        recorder.findViewById(R.id.helloVoiceRecord).performClick();
        // Save uploads the recording and adds it, and the recorder finishes once that completes.
        recorder.findViewById(R.id.helloVoiceSave).performClick();
        await(recorder::isFinishing);
        com.google.gson.JsonObject voice = backend.user(42L).saved.get("hello").getAsJsonArray("list").get(0).getAsJsonObject();
        // The stored voice item has type 1, and its name ends in .mp3 although the recorded file
        // is .m4a.
        assertEquals(1, voice.get("t").getAsInt());
        assertTrue(voice.get("c").getAsString().endsWith(".mp3"));
        // onResume is called by hand so the overview reloads the list, as it would when returning
        // from the recorder.
        page.onResume();
        await(() -> !text(page, R.id.helloVoiceStatus).isEmpty());
        assertEquals("审核中", text(page, R.id.helloVoiceStatus));
    }

    @Test
    public void aTextGreetingIsAddedForReviewAndDeleted() throws Exception {
        EditHelloActivity page = Robolectric.buildActivity(EditHelloActivity.class).setup().get();
        page.findViewById(R.id.helloTxtLl).performClick();
        EditHelloHiActivity editor = Robolectric.buildActivity(EditHelloHiActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        ((android.widget.EditText) editor.findViewById(R.id.helloHiInput)).setText("你好，交个朋友吧");
        editor.findViewById(R.id.helloHiSave).performClick();
        await(editor::isFinishing);
        // The new text greeting is stored as the first item, with t 2.
        assertEquals(2, backend.user(42L).saved.get("hello").getAsJsonArray("list").get(0).getAsJsonObject().get("t").getAsInt());
        // The delete goes through EditHelloManager directly; result is a one-element array so the
        // callback lambda can write the state it reports.
        EditHelloAtImpl hello = new EditHelloManager();
        int[] result = {0};
        page.onResume();
        await(() -> !text(page, R.id.helloTxtStatus).isEmpty());
        assertEquals("审核中", text(page, R.id.helloTxtStatus));

        result[0] = 0;
        // The stored item's a field is the id the delete request names.
        String id = backend.user(42L).saved.get("hello").getAsJsonArray("list").get(0).getAsJsonObject().get("a").getAsString();
        // The wait below treats a reported state of 1 as a finished delete.
        hello.delHelloContent(page, new DelHelloContentRequest(42L, id, 0), state -> result[0] = state);
        await(() -> result[0] == 1);
        // After a reload no text greeting remains, so the text status goes back to empty.
        page.onResume();
        await(() -> text(page, R.id.helloTxtStatus).isEmpty());
        assertEquals("", text(page, R.id.helloTxtStatus));
    }
}
