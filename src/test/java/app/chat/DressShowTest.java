package app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.google.gson.JsonObject;
import com.leliao.liao.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.AppSettings2;
import backend.StandInBackend;

/** My dress page: bubbles locked by VIP level, avatar frames, and using one. */
@RunWith(RobolectricTestRunner.class)
public class DressShowTest {
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        com.blankj.utilcode.util.LogUtils.getConfig();
        backend = new StandInBackend();
        backend.start();
        backend.signIn(77L);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static TextView button(ViewGroup container, int row, int col) {
        return ((ViewGroup) container.getChildAt(row)).getChildAt(col).findViewById(R.id.dressShowButton);
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        testing.Await.until(done, 5000);
    }

    @Test
    public void dressPageLocksVipBubblesAndUsesTheDefaultFrame() throws Exception {
        JsonObject dress = new JsonObject();
        dress.addProperty("a", "frame_vip_01");
        backend.user(77L).saved.put("dress", dress);
        zyxd.ycm.live.ui.main.MainActivity home = Robolectric.buildActivity(zyxd.ycm.live.ui.main.MainActivity.class).setup().get();
        home.findViewById(R.id.mineDress).performClick(); // the mine tab's "我的装扮"
        android.content.Intent opened = shadowOf(home).getNextStartedActivity();
        while (opened != null && !opened.getComponent().getClassName().endsWith("DressShowActivity")) opened = shadowOf(home).getNextStartedActivity();
        zyxd.ycm.live.ui.activity.DressShowActivity page = Robolectric.buildActivity(zyxd.ycm.live.ui.activity.DressShowActivity.class, opened).setup().get();
        ViewGroup bubbles = page.findViewById(R.id.dressShowMessageContainer);
        ViewGroup frames = page.findViewById(R.id.dressShowIconContainer);
        waitFor(() -> "立即使用".contentEquals(button(frames, 0, 0).getText()));

        assertEquals("正在使用", button(bubbles, 0, 0).getText().toString());
        assertFalse(button(bubbles, 0, 1).hasOnClickListeners());
        assertEquals("SVIP", ((TextView) ((ViewGroup) bubbles.getChildAt(1)).getChildAt(0).findViewById(R.id.dressShowTitle)).getText().toString());
        assertEquals("正在使用", button(frames, 0, 1).getText().toString());
        assertEquals(View.INVISIBLE, ((ViewGroup) frames.getChildAt(0)).getChildAt(2).getVisibility());
        assertEquals(View.GONE, ((ViewGroup) frames.getChildAt(1)).getChildAt(0).getVisibility());

        button(frames, 0, 0).performClick();
        waitFor(() -> "正在使用".contentEquals(button(frames, 0, 0).getText()));
        assertEquals("default", dress.get("a").getAsString());
        assertTrue(button(frames, 0, 1).getText().toString().contains("立即使用"));
    }
}
