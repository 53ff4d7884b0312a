/*
 * Robolectric tests open the task centre with one seeded daily task, tap its go button, and check
 * the page the task starts: the voice-sign recorder, the profile editor, and the video-cover page.
 * All three act on user 42's data on a backend started for each test. openFromTask seeds the task,
 * refreshes it through SignManager, builds DailyRewardActivity, lays out its list by hand so row 0
 * has a view, and builds the target from the started intent. The pages list their content as
 * TextViews in rowsPageList: rows reads their texts, tap clicks one by text, and pick clicks an
 * item in the SelectDialog added last to the page content.
 */
package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.leliao.liao.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.common.AppSettings2;
import backend.StandInBackend;
import com.google.gson.JsonPrimitive;
import zyxd.ycm.live.ui.view.SelectDialog;
import jallalix.SignManager;
import zyxd.ycm.live.ui.voicedating.VoiceRecordActivity;

/** The pages the task centre's tasks open: each from its task's "go" button, on the user's own data. */
@RunWith(RobolectricTestRunner.class)
public class TaskCentrePagesTest {
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        com.blankj.utilcode.util.LogUtils.getConfig();
        backend = new StandInBackend();
        backend.start();
        // The user is signed in as 42, and the new voice path is checked to start with that id.
        backend.signIn(42L);
        AppSettings2.INSTANCE.setMSex(1);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        testing.Await.until(done, 5000);
    }

    /** Opens the task centre with one daily task of jump j, taps its button and opens the page it starts. */
    private <T extends Activity> T openFromTask(int j, Class<T> page) throws Exception {
        // The seeded task list is a one-element array, and its j value picks the page the go
        // button opens: 10, 7 and 4 in the tests below.
        backend.user(42L).profile.put("tasks", JsonParser.parseString("[{a:1,b:'任务',g:0,j:" + j + ",group:'c'}]"));
        // loaded starts at -1 and the callback writes whatever code comes back, so the wait ends
        // on any result, success or failure.
        int[] loaded = {-1};
        SignManager.refreshTaskInfo(code -> loaded[0] = code);
        await(() -> loaded[0] != -1);
        DailyRewardActivity centre = Robolectric.buildActivity(DailyRewardActivity.class).setup().get();
        // At least two requestTask calls are awaited, counting the refresh above.
        await(() -> backend.requests.stream().filter("requestTask"::equals).count() >= 2);
        RecyclerView rv = centre.findViewById(R.id.rvCheckInTask);
        // The list is measured 1080 wide with unbounded height and laid out by hand, so position 0
        // has a bound view holder to click.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rewardTaskDoTv).performClick();
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(page.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(page, next).setup().get();
    }

    /**
     * Only TextView children are collected, so an index in the result can differ from a child
     * index if the list holds other views.
     */
    static List<String> rows(Activity page) {
        LinearLayout list = page.findViewById(R.id.rowsPageList);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof TextView) texts.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    static void tap(Activity page, String row) {
        LinearLayout list = page.findViewById(R.id.rowsPageList);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof TextView && row.contentEquals(((TextView) child).getText())) {
                child.performClick();
                return;
            }
        }
        // When no row matches, the failure lists the texts that were there.
        throw new AssertionError("no row " + row + " in " + rows(page));
    }

    @Test
    public void theVoiceSignIsDeletedAndANewRecordingBecomesTheSign() throws Exception {
        // The seeded sign has length 5, which the page shows as 5''.
        backend.user(42L).saved.put("voiceSign", JsonParser.parseString("{a:'client/voice/old.m4a',b:5}").getAsJsonObject());
        VoiceRecordActivity page = openFromTask(10, VoiceRecordActivity.class);
        await(() -> rows(page).contains("5''"));
        tap(page, "删除");
        await(() -> rows(page).contains("还没有声音签名"));
        assertFalse(backend.user(42L).saved.containsKey("voiceSign"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.RECORD_AUDIO);
        tap(page, "开始录音");
        // The recorder's file path is read by reflection and three bytes are written there, so
        // stopping has a file to upload.
        String path = ReflectionHelpers.getField(ReflectionHelpers.getField(page, "recorder"), "filePath");
        Files.write(new File(path).toPath(), new byte[]{1, 2, 3});
        tap(page, "停止录音");
        await(() -> rows(page).contains("我的声音签名"));
        JsonObject sign = backend.user(42L).saved.get("voiceSign");
        // The new sign's path starts with client/voice/42_, and the same path must be stored as an
        // uploaded file.
        assertTrue(sign.get("a").getAsString().startsWith("client/voice/42_"));
        assertTrue(backend.user(42L).saved.containsKey("uploadFile:" + sign.get("a").getAsString()));
    }

    /** Picks item in the picker on top of the page. */
    static void pick(Activity page, String item) {
        ViewGroup content = page.findViewById(android.R.id.content);
        // The picker is the content view's last child, and its first child is the list.
        ListView list = (ListView) ((SelectDialog) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Every matching position is clicked; if nothing matches, nothing happens and the test
            // fails later on its wait.
            if (item.equals(list.getAdapter().getItem(i))) list.performItemClick(null, i, i);
        }
    }

    @Test
    public void theProfileEditorShowsMyInfoAndSavesAPickedJobAndCity() throws Exception {
        backend.user(42L).profile.put("e", new JsonPrimitive("1990-05-20"));
        EditMyInfoActivity page = openFromTask(7, EditMyInfoActivity.class);
        await(() -> rows(page).contains("1990-05-20"));
        // Labels and values alternate, so child 1 is the job value and child 7 the city value.
        assertEquals(List.of("职业", "未填写", "身高", "未填写", "生日", "1990-05-20", "城市", "未填写"), rows(page));
        ((LinearLayout) page.findViewById(R.id.rowsPageList)).getChildAt(1).performClick();
        // The first pick chooses the category and the second the job inside it.
        pick(page, "IT/互联网/通信");
        pick(page, "程序员");
        // A getPersonaHome request is awaited after the save, before the stored c and the row text
        // are checked.
        await(() -> backend.requests.contains("getPersonaHome"));
        assertEquals("程序员", backend.user(42L).profile.get("c").getAsString());
        assertEquals("程序员", rows(page).get(1));

        ((LinearLayout) page.findViewById(R.id.rowsPageList)).getChildAt(7).performClick();
        pick(page, "杭州");
        await(() -> backend.user(42L).profile.containsKey("location"));
        assertEquals("杭州", backend.user(42L).profile.get("location").getAsString());
    }

    @Test
    public void aPickedVideoBecomesACoverAndAnotherIsUsedThenDeleted() throws Exception {
        // One cover is seeded and shown as in use.
        backend.user(42L).saved.put("videoCovers", JsonParser.parseString("{a:[{a:1,b:'client/video/cover/old.mp4',c:1}],n:1}").getAsJsonObject());
        // A small video file is placed in the external picker folder for the upload button to
        // pick.
        Files.write(new File(RuntimeEnvironment.getApplication().getExternalFilesDir("picker"), "show.mp4").toPath(), new byte[]{1, 2});
        VideoCoverActivity page = openFromTask(4, VideoCoverActivity.class);
        await(() -> rows(page).contains("client/video/cover/old.mp4（使用中）"));
        tap(page, "上传视频");
        await(() -> rows(page).contains("使用"));
        // The uploaded cover is the second entry, at index 1, and its path must also be stored as
        // an uploaded file.
        String added = backend.user(42L).saved.get("videoCovers").getAsJsonArray("a").get(1).getAsJsonObject().get("b").getAsString();
        assertTrue(backend.user(42L).saved.containsKey("uploadFile:" + added));
        // Using the new cover moves the in-use mark to it. Deleting then removes the old cover,
        // leaving only the new cover's row, its delete button and the upload button.
        tap(page, "使用");
        await(() -> rows(page).contains(added + "（使用中）"));
        tap(page, "删除");
        await(() -> rows(page).equals(List.of(added + "（使用中）", "删除", "上传视频")));
    }
}
