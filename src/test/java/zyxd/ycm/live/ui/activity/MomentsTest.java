/*
 * Exercises the moments pages against a StandInBackend signed in as user 42: paging of my own
 * list, the moment detail with comments and likes, the topic square, notification red dots,
 * another user's moments and home page, and posting photos. setUp also calls allowPress, which
 * zeroes static guards in CommonUtils and ApiRequests so that a press is not dropped as a repeat
 * of one from an earlier test. Tests seed posts with addPosts or by calling ApiRequests directly,
 * build pages with Robolectric, wait up to 10 s for server answers, and call later to move the
 * main looper past timed work. Switching server.signIn between users lets one test act as both the
 * poster and the viewer.
 */
package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowToast;

import app.api.ApiCallback;
import app.api.ApiRequests;
import com.jaltavel.baselibrary.bean.DynamicCommentRequest;
import backend.StandInBackend;

/** The moments pages against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class MomentsTest {
    /**
     * The signed-in user unless a test switches with signIn.
     */
    private static final long ME = 42L;
    private StandInBackend server;

    @Before
    public void setUp() throws Exception {
        com.blankj.utilcode.util.LogUtils.getConfig();
        server = new StandInBackend();
        server.start();
        server.signIn(ME);
        // Runs before every test, because the guards it clears are statics that outlive the
        // previous test.
        allowPress();
    }

    /** Clears the repeated-press guard's last press and a pending like (statics; an earlier test's looper is gone). */
    private static void allowPress() throws Exception {
        // Zeroing both press times makes the next press look long after the last one, so the
        // fast-click checks let it through.
        java.lang.reflect.Field lastPress = app.common.CommonUtils.class.getDeclaredField("lastFastClickTime");
        lastPress.setAccessible(true);
        lastPress.setLong(null, 0L);
        java.lang.reflect.Field lastClick = app.common.CommonUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        // Clearing toggleJustClick lets a new like toggle start, rather than seeing one still
        // marked as in progress.
        java.lang.reflect.Field pendingLike = app.api.ApiRequests.class.getDeclaredField("toggleJustClick");
        pendingLike.setAccessible(true);
        pendingLike.setBoolean(null, false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Adds count posts by uid with ids p0, p1 and so on, b set to 2, text and an empty media
     * array. Ids restart at p0 on each call, so two calls for one user repeat ids.
     */
    private void addPosts(long uid, int count) {
        for (int i = 0; i < count; i++) {
            JsonObject post = new JsonObject();
            post.addProperty("a", "p" + i);
            post.addProperty("b", 2);
            post.addProperty("e", "moment " + i);
            post.add("d", new JsonArray());
            post.addProperty("p", uid);
            server.user(uid).posts.add(post);
        }
    }

    /** Storage granted, and two photos where the picker takes them from. */
    private static void putTwoPhotosInThePicker() throws Exception {
        // Grants storage permissions and writes a.jpg (3 bytes) and b.jpg (2 bytes) into the
        // picker folder.
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        java.io.File dir = app.getExternalFilesDir("picker");
        java.nio.file.Files.write(new java.io.File(dir, "a.jpg").toPath(), new byte[]{1, 2, 3});
        java.nio.file.Files.write(new java.io.File(dir, "b.jpg").toPath(), new byte[]{4, 5});
    }

    /**
     * Polls for up to 10000 ms, longer than the other test classes, to cover the multi-step
     * publish and comment flows.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        testing.Await.until(done, 10000);
    }

    /**
     * Counts recorded requests with this path, locking the list the server appends to.
     */
    private long asked(String path) {
        synchronized (server.requests) {
            return server.requests.stream().filter(path::equals).count();
        }
    }

    @Test
    public void myMomentsPageLoadMoreStopsAtLastPageAndOpens() throws Exception {
        // Twelve of my posts: the first page shows 10 and one load more brings the total to 12.
        addPosts(ME, 12);
        DynamicSelfActivity page = Robolectric.buildActivity(DynamicSelfActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.dynamicSelfRecycler);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        assertEquals(10, list.getAdapter().getItemCount());

        SmartRefreshLayout refresh = page.findViewById(R.id.dynamicSelfRefresh);
        refresh.autoLoadMore();
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertEquals(12, list.getAdapter().getItemCount());
        // A second load more past the last page must not add a requestDynamicMine call; waitFor(()
        // -> false) spends the full 10 s first.
        long loads = asked("requestDynamicMine");
        refresh.autoLoadMore();
        waitFor(() -> false);
        assertEquals("no request past the last page", loads, asked("requestDynamicMine"));

        // A layout pass creates holders; tapping row 1 opens the detail for p1 with my id.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals("zyxd.ycm.live.ui.activity.DynamicDetailActivity", opened.getComponent().getClassName());
        assertEquals("p1", opened.getStringExtra("dynamicId"));
        assertEquals(ME, opened.getLongExtra("dynamicUserId", 0));
    }

    /**
     * Moves the main looper's clock 2 s ahead, running delayed tasks due in that span, so a
     * following tap is not treated as too quick.
     */
    private static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The text of view id in the list's first row, after a layout pass. */
    private static String firstRow(RecyclerView list, int id) {
        // The pass at 1000x4000 lays out enough rows for row 0's holder to exist.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Text of commentItemCount in row 0 of the detail list; the tests read the like count at its
     * start ("赞 n") and the comment count at its end ("评论 n").
     */
    private static String header(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.commentItemCount)).getText().toString();
    }

    @Test
    public void momentDetailCommentsAndLikes() throws Exception {
        // Opens user 7's p0; the list holds the moment and a no-comments row.
        addPosts(7L, 1);
        Intent open = new Intent().putExtra("dynamicId", "p0").putExtra("dynamicUserId", 7L);
        DynamicDetailActivity page = Robolectric.buildActivity(DynamicDetailActivity.class, open).setup().get();
        RecyclerView list = page.findViewById(R.id.dynamicDetailCommentRecycle);
        waitFor(() -> list.getAdapter() != null && header(list).startsWith("赞 0"));
        assertEquals(2, list.getAdapter().getItemCount()); // the dynamic and the "no comments" row

        EditText input = page.findViewById(R.id.dynamicCommentInput);
        // A comment of spaces only is not sent, so commitComment is never requested.
        input.setText("  ");
        page.findViewById(R.id.dynamicCommentParent).performClick();
        waitFor(() -> false);
        assertEquals("an empty comment is not sent", 0, asked("commitComment"));

        // Time is moved on between the two taps so the second one is not dropped as a repeat.
        later();
        input.setText("nice");
        page.findViewById(R.id.dynamicCommentParent).performClick();
        // After the comment the count stays 2 while the header ends in "评论 1", so the comment row
        // takes the place of the no-comments row.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && header(list).endsWith("评论 1"));
        assertEquals(server.requests.toString(), "评论 1", header(list).substring(header(list).indexOf("评论")));
        // Idling 4 s runs the delayed work, so the success toast is the latest one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        later();
        // The guards are cleared before each like tap; one tap moves the count to 1 and the next
        // back to 0.
        allowPress();
        page.findViewById(R.id.dynamicCommentInputLikeParent).performClick();
        waitFor(() -> header(list).startsWith("赞 1"));
        assertTrue(header(list) + " " + server.requests, header(list).startsWith("赞 1"));
        later();
        allowPress();
        page.findViewById(R.id.dynamicCommentInputLikeParent).performClick();
        waitFor(() -> header(list).startsWith("赞 0"));
        assertTrue(header(list).startsWith("赞 0"));
    }

    @Test
    public void topicSquareListsTopicsRefreshesAndShowsEmptyState() throws Exception {
        // With no posts the first topicList answer is empty, so the empty view shows the
        // topic_square_null text.
        DynamicTopicSquareActivity empty = Robolectric.buildActivity(DynamicTopicSquareActivity.class).setup().get();
        waitFor(() -> asked("topicList") == 1 && empty.findViewById(R.id.nullLl).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.nullLl).getVisibility());
        assertEquals(empty.getString(R.string.topic_square_null), ((TextView) empty.findViewById(R.id.nullTip)).getText().toString());

        // Two posts tagged with the same topic are published through ApiRequests.
        com.jaltavel.baselibrary.bean.TopicSquareData topic = new com.google.gson.Gson().fromJson("{\"a\":1,\"b\":\"旅行\"}", com.jaltavel.baselibrary.bean.TopicSquareData.class);
        for (int i = 0; i < 2; i++) {
            ApiRequests.publishDynamicImage(ME, "trip " + i, "", null, java.util.Collections.singletonList(topic), 0, "", 0, new java.util.ArrayList<>(), new ApiCallback());
        }
        waitFor(() -> server.user(ME).posts.size() == 2);
        DynamicTopicSquareActivity page = Robolectric.buildActivity(DynamicTopicSquareActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.topicSquareRl);
        // Both posts share one topic, so the square lists a single row.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, page.findViewById(R.id.nullLl).getVisibility());
        ((SmartRefreshLayout) page.findViewById(R.id.topicSquareRefresh)).autoRefresh();
        // Three topicList calls: one per page build plus one from the refresh.
        waitFor(() -> asked("topicList") == 3);
        assertEquals(3, asked("topicList"));
    }

    @Test
    public void notificationTabsShowRedDotsFromTheCounts() throws Exception {
        // User 7 comments on my p0; signIn switches the acting user so the request is sent as 7.
        addPosts(ME, 1);
        server.signIn(7L); // user 7 comments on my moment
        ApiRequests.commitComment2(new DynamicCommentRequest(7L, "p0", null, "hi"), new ApiCallback());
        waitFor(() -> asked("commitComment") == 1);
        server.signIn(ME);
        DynamicNotifyActivity page = Robolectric.buildActivity(DynamicNotifyActivity.class).setup().get();
        // Only the comment dot shows, since there was one comment and no like or mention.
        waitFor(() -> page.findViewById(R.id.notifyRedComment).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.notifyRedComment).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.notifyRedLike).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.notifyRedAit).getVisibility());
    }

    @Test
    public void anotherUsersMomentsPageWithLike() throws Exception {
        // Three posts by user 7; the title joins the nickname extra with "的动态".
        addPosts(7L, 3);
        Intent open = new Intent().putExtra("userId", 7L).putExtra("nickName", "Ann");
        DynamicPersonActivity page = Robolectric.buildActivity(DynamicPersonActivity.class, open).setup().get();
        assertEquals("Ann的动态", ((TextView) page.findViewById(R.id.topViewTitle)).getText().toString());
        RecyclerView list = page.findViewById(R.id.dynamicPersonaRecycler);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals(3, list.getAdapter().getItemCount());

        // A layout pass creates row 0 before its like button is read and tapped.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        assertEquals("赞 0", firstRow(list, R.id.dynamicPersonLike));
        // One tap sends one getlikeDynamic and the row shows "已赞 1".
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.dynamicPersonLike).performClick();
        waitFor(() -> firstRow(list, R.id.dynamicPersonLike).equals("已赞 1"));
        assertEquals(1, asked("getlikeDynamic"));
        assertEquals("已赞 1", firstRow(list, R.id.dynamicPersonLike));
    }

    @Test
    public void postTwoPhotosFromMyMomentsShowsTheBannerAndThePost() throws Exception {
        putTwoPhotosInThePicker();
        DynamicMinePage mine = Robolectric.buildActivity(DynamicMinePage.class).setup().get();
        // createDynamic opens SendActivity; the recorded Intent is reused so the result can be fed
        // back below.
        mine.findViewById(R.id.createDynamic).performClick();
        Intent opened = shadowOf(mine).getNextStartedActivity();
        SendActivity page = Robolectric.buildActivity(SendActivity.class, opened).setup().get();
        // Picking takes both photos, and the count reaches 2/2 once their uploads are done.
        page.findViewById(R.id.sendPickMedia).performClick();
        TextView count = page.findViewById(R.id.sendMediaCount);
        waitFor(() -> "2/2".equals(count.getText().toString()));
        assertEquals("2/2", count.getText().toString());

        ((EditText) page.findViewById(R.id.sendContent)).setText("sunny day");
        // Publishing finishes SendActivity; receiveResult hands its result to the moments page,
        // which then shows the upload banner.
        page.findViewById(R.id.sendPublish).performClick();
        waitFor(page::isFinishing);
        shadowOf(mine).receiveResult(opened, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        TextView banner = mine.findViewById(R.id.dynamic_upload_text);
        assertEquals("正在发布中", banner.getText().toString());
        // One second later the banner has moved from "正在发布中" to "发布成功".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("发布成功", banner.getText().toString());

        ((SmartRefreshLayout) mine.findViewById(R.id.dynamicPersonaRefresh)).autoRefresh();
        // After a refresh the list shows the new post, stored with its text and two media entries.
        RecyclerView list = mine.findViewById(R.id.dynamicPersonaRecycler);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        JsonObject post = server.user(ME).posts.get(0);
        assertEquals("sunny day", post.get("e").getAsString());
        assertEquals(2, post.getAsJsonArray("d").size());
    }

    /** Publish tapped while the photos still upload waits for them; the post names the stored uploads. */
    @Test
    public void publishWhileUploadingWaitsAndThePostNamesTheStoredPhotos() throws Exception {
        // Publish is tapped right after picking, before the uploads end, so it shows the waiting
        // toast and the page stays open.
        putTwoPhotosInThePicker();
        SendActivity page = Robolectric.buildActivity(SendActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.sendContent)).setText("sunny day");
        page.findViewById(R.id.sendPickMedia).performClick();
        page.findViewById(R.id.sendPublish).performClick();
        assertEquals("图片上传中，请稍候", ShadowToast.getTextOfLatestToast());
        TextView count = page.findViewById(R.id.sendMediaCount);
        waitFor(() -> "2/2".equals(count.getText().toString()));
        // The second publish, after 2/2, finishes the page.
        page.findViewById(R.id.sendPublish).performClick();
        waitFor(page::isFinishing);
        // Each media key in the post has a matching uploadFile entry, so the post names the files
        // that were stored.
        JsonArray media = server.user(ME).posts.get(0).getAsJsonArray("d");
        assertEquals(2, media.size());
        for (com.google.gson.JsonElement key : media) {
            assertTrue(key.getAsString(), server.user(ME).saved.containsKey("uploadFile:" + key.getAsString()));
        }
    }

    /** B opens A's home page, likes A's moment there, opens it, comments twice; A's notifications show them. */
    @Test
    public void anotherUserLikesAndCommentsFromTheHomePageAndTheOwnerIsNotified() throws Exception {
        // User 7's profile gets a nickname and avatar, then user 7 publishes one post with two
        // media paths joined by ';'.
        long ann = 7L;
        server.user(ann).profile.put("nickname", new com.google.gson.JsonPrimitive("Ann"));
        server.user(ann).profile.put("avatar", new com.google.gson.JsonPrimitive("http://img/ann.png"));
        server.signIn(ann);
        ApiRequests.publishDynamicImage(ann, "hello", "client/dynamic/img/1.jpg;client/dynamic/img/2.jpg", null, new java.util.ArrayList<>(), 0, "", 0, new java.util.ArrayList<>(), new ApiCallback());
        waitFor(() -> server.user(ann).posts.size() == 1);
        server.signIn(ME);

        Intent home = new Intent().putExtra("userId", ann);
        PersonaHomeActivity page = Robolectric.buildActivity(PersonaHomeActivity.class, home).setup().get();
        RecyclerView list = page.findViewById(R.id.dynamicOtherRecycler);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // As me, liking user 7's moment on the home page moves it from "赞 0" to "已赞 1".
        assertEquals("赞 0", firstRow(list, R.id.dynamicOtherLike));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.dynamicOtherLike).performClick();
        waitFor(() -> firstRow(list, R.id.dynamicOtherLike).equals("已赞 1"));
        assertEquals("已赞 1", firstRow(list, R.id.dynamicOtherLike));

        // The chat Intent carries a ChatInfo whose id is "7" and the avatar from user 7's profile.
        page.findViewById(R.id.dynamicOtherChatBtn).performClick();
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals("7", ((zyxd.ycm.live.imlib.base.ChatInfo) chat.getSerializableExtra("chat_info")).getId());
        assertEquals("http://img/ann.png", chat.getStringExtra("avatar"));

        // Opening the moment shows the like count of 1 carried over from the home page.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(page).getNextStartedActivity();
        DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class, open).setup().get();
        RecyclerView comments = detail.findViewById(R.id.dynamicDetailCommentRecycle);
        waitFor(() -> comments.getAdapter() != null && header(comments).startsWith("赞 1"));
        EditText input = detail.findViewById(R.id.dynamicCommentInput);
        // Two comments, with time moved on before each one; each wait checks that the header count
        // has reached that comment.
        for (String count : new String[]{"1", "2"}) {
            later();
            input.setText("nice " + count);
            detail.findViewById(R.id.dynamicCommentParent).performClick();
            waitFor(() -> header(comments).endsWith("评论 " + count));
        }
        assertTrue(header(comments), header(comments).endsWith("评论 2"));

        // Signed back in as user 7, the notifications page lists the one like and shows the
        // comment dot.
        server.signIn(ann);
        DynamicNotifyActivity notify = Robolectric.buildActivity(DynamicNotifyActivity.class).setup().get();
        RecyclerView likes = notify.findViewById(R.id.notifyListRl);
        waitFor(() -> likes.getAdapter().getItemCount() == 1 && notify.findViewById(R.id.notifyRedComment).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, notify.findViewById(R.id.notifyRedComment).getVisibility());
        // Tapping the like notice opens the moment with dynamicUserId set to user 7.
        likes.measure(0, 0);
        likes.layout(0, 0, 1000, 4000);
        likes.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent fromNotice = shadowOf(notify).getNextStartedActivity();
        assertEquals(ann, fromNotice.getLongExtra("dynamicUserId", 0));
    }
}
