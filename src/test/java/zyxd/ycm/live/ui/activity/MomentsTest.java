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
    private static final long ME = 42L;
    private StandInBackend server;

    @Before
    public void setUp() throws Exception {
        com.blankj.utilcode.util.LogUtils.getConfig();
        server = new StandInBackend();
        server.start();
        server.signIn(ME);
        allowPress();
    }

    /** Clears the repeated-press guard's last press and a pending like (statics; an earlier test's looper is gone). */
    private static void allowPress() throws Exception {
        java.lang.reflect.Field lastPress = app.common.CommonUtils.class.getDeclaredField("lastFastClickTime");
        lastPress.setAccessible(true);
        lastPress.setLong(null, 0L);
        java.lang.reflect.Field pendingLike = app.api.ApiRequests.class.getDeclaredField("toggleJustClick");
        pendingLike.setAccessible(true);
        pendingLike.setBoolean(null, false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void addPosts(long uid, int count) {
        for (int i = 0; i < count; i++) {
            JsonObject post = new JsonObject();
            post.addProperty("a", "p" + i);
            post.addProperty("b", 2);
            post.addProperty("e", "moment " + i);
            post.add("d", new JsonArray());
            server.user(uid).posts.add(post);
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        testing.Await.until(done, 10000);
    }

    private long asked(String path) {
        synchronized (server.requests) {
            return server.requests.stream().filter(path::equals).count();
        }
    }

    @Test
    public void myMomentsPageLoadMoreStopsAtLastPageDeleteAndOpen() throws Exception {
        addPosts(ME, 12);
        DynamicSelfActivity page = Robolectric.buildActivity(DynamicSelfActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.dynamicSelfRecycler);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        assertEquals(10, list.getAdapter().getItemCount());

        SmartRefreshLayout refresh = page.findViewById(R.id.dynamicSelfRefresh);
        refresh.autoLoadMore();
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertEquals(12, list.getAdapter().getItemCount());
        long loads = asked("requestDynamicMine");
        refresh.autoLoadMore();
        waitFor(() -> false);
        assertEquals("no request past the last page", loads, asked("requestDynamicMine"));

        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.dynamicSelfDelete).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertEquals(11, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals("zyxd.ycm.live.ui.activity.DynamicDetailActivity", opened.getComponent().getClassName());
        assertEquals("p1", opened.getStringExtra("dynamicId"));
    }

    private static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static String header(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.commentItemCount)).getText().toString();
    }

    @Test
    public void momentDetailCommentsAndLikes() throws Exception {
        addPosts(7L, 1);
        Intent open = new Intent().putExtra("dynamicId", "p0").putExtra("dynamicUserId", 7L);
        DynamicDetailActivity page = Robolectric.buildActivity(DynamicDetailActivity.class, open).setup().get();
        RecyclerView list = page.findViewById(R.id.dynamicDetailCommentRecycle);
        waitFor(() -> list.getAdapter() != null && header(list).startsWith("赞 0"));
        assertEquals(2, list.getAdapter().getItemCount()); // the dynamic and the "no comments" row

        EditText input = page.findViewById(R.id.dynamicCommentInput);
        input.setText("  ");
        page.findViewById(R.id.dynamicCommentParent).performClick();
        waitFor(() -> false);
        assertEquals("an empty comment is not sent", 0, asked("commitComment"));

        later();
        input.setText("nice");
        page.findViewById(R.id.dynamicCommentParent).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2 && header(list).endsWith("评论 1"));
        assertEquals(server.requests.toString(), "评论 1", header(list).substring(header(list).indexOf("评论")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        later();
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
        DynamicTopicSquareActivity empty = Robolectric.buildActivity(DynamicTopicSquareActivity.class).setup().get();
        waitFor(() -> asked("topicList") == 1 && empty.findViewById(R.id.nullLl).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.nullLl).getVisibility());
        assertEquals(empty.getString(R.string.topic_square_null), ((TextView) empty.findViewById(R.id.nullTip)).getText().toString());

        addPosts(7L, 2);
        JsonObject topic = new JsonObject();
        topic.addProperty("a", 1);
        topic.addProperty("b", "旅行");
        for (JsonObject post : server.user(7L).posts) {
            JsonArray topics = new JsonArray();
            topics.add(topic);
            post.add("a3", topics);
        }
        DynamicTopicSquareActivity page = Robolectric.buildActivity(DynamicTopicSquareActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.topicSquareRl);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, page.findViewById(R.id.nullLl).getVisibility());
        ((SmartRefreshLayout) page.findViewById(R.id.topicSquareRefresh)).autoRefresh();
        waitFor(() -> asked("topicList") == 3);
        assertEquals(3, asked("topicList"));
    }

    @Test
    public void notificationTabsShowRedDotsFromTheCounts() throws Exception {
        addPosts(ME, 1);
        server.signIn(7L); // user 7 comments on my moment
        ApiRequests.commitComment2(new DynamicCommentRequest(7L, "p0", null, "hi"), new ApiCallback());
        waitFor(() -> asked("commitComment") == 1);
        server.signIn(ME);
        DynamicNotifyActivity page = Robolectric.buildActivity(DynamicNotifyActivity.class).setup().get();
        waitFor(() -> page.findViewById(R.id.notifyRedComment).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.notifyRedComment).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.notifyRedLike).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.notifyRedAit).getVisibility());
    }

    @Test
    public void anotherUsersMomentsPageWithLike() throws Exception {
        addPosts(7L, 3);
        Intent open = new Intent().putExtra("userId", 7L).putExtra("nickName", "Ann");
        DynamicPersonActivity page = Robolectric.buildActivity(DynamicPersonActivity.class, open).setup().get();
        assertEquals("Ann的动态", ((TextView) page.findViewById(R.id.topViewTitle)).getText().toString());
        RecyclerView list = page.findViewById(R.id.dynamicPersonaRecycler);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals(3, list.getAdapter().getItemCount());

        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.dynamicPersonLike).performClick();
        waitFor(() -> asked("getlikeDynamic") == 1);
        assertEquals(1, asked("getlikeDynamic"));
    }

    @Test
    public void postAMomentWithPickedMedia() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        java.io.File dir = app.getExternalFilesDir("picker");
        java.nio.file.Files.write(new java.io.File(dir, "a.jpg").toPath(), new byte[]{1, 2, 3});
        java.nio.file.Files.write(new java.io.File(dir, "b.mp4").toPath(), new byte[]{4, 5});
        SendActivity page = Robolectric.buildActivity(SendActivity.class).setup().get();
        page.findViewById(R.id.sendPickMedia).performClick();
        TextView count = page.findViewById(R.id.sendMediaCount);
        waitFor(() -> "2/2".equals(count.getText().toString()));
        assertEquals("2/2", count.getText().toString());

        ((EditText) page.findViewById(R.id.sendContent)).setText("sunny day");
        page.findViewById(R.id.sendPublish).performClick();
        waitFor(page::isFinishing);
        assertEquals(101, shadowOf(page).getResultCode());
        JsonObject post = server.user(ME).posts.get(0);
        assertEquals("sunny day", post.get("e").getAsString());
        assertEquals(2, post.getAsJsonArray("d").size());
        assertTrue(post.getAsJsonArray("d").get(1).getAsString().endsWith(".mp4"));
    }
}
