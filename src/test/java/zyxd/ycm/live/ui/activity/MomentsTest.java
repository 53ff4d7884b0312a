package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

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

import java.util.function.BooleanSupplier;

import app.common.AppSettings2;
import backend.StandInBackend;

/** The moments pages against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class MomentsTest {
    private static final long ME = 42L;
    private StandInBackend server;

    @Before
    public void setUp() throws Exception {
        com.blankj.utilcode.util.LogUtils.getConfig();
        AppSettings2.INSTANCE.setMUserId(ME);
        server = new StandInBackend();
        server.start();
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
            post.addProperty("c", "moment " + i);
            post.add("d", new JsonArray());
            server.user(uid).posts.add(post);
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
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
}
