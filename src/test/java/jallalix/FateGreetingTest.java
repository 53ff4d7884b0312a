/*
 * Tests for the women's daily-match greeting dialog opened by the logged-in home page. setUp signs
 * in user 42 as a woman (sex 0) and seeds three match candidates (users 7, 8 and 9) plus one saved
 * text greeting. It then builds MainActivity and waits until the dialog is shown. One test picks
 * the greeting, unticks one candidate, sends, and checks which users got it on the server. The
 * other sends with nothing chosen and expects a toast with the dialog still open. tearDown resets
 * FateJallaLixHelper and stops the backend.
 */
package jallalix;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.common.AppSettings2;
import backend.StandInBackend;
import zyxd.ycm.live.ui.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The women's daily-match batch greeting (FateJallaLixHelper), opened on the logged-in app's home page. */
@RunWith(RobolectricTestRunner.class)
public class FateGreetingTest {
    private StandInBackend server;
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        com.blankj.utilcode.util.LogUtils.getConfig();
        server = new StandInBackend();
        server.start();
        server.signIn(42L);
        AppSettings2.INSTANCE.setLogin(true);
        AppSettings2.INSTANCE.setMSex(0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Three candidates, which become the dialog's rows in this order.
        server.user(42L).profile.put("fateUsers", new Gson().fromJson(
                "[{\"a\":7,\"b\":\"小明\"},{\"a\":8,\"b\":\"小刚\"},{\"a\":9,\"b\":\"小强\"}]", JsonElement.class));
        // A single saved greeting, so the greeting list is expected to hold exactly one item.
        server.user(42L).saved.put("hello", new Gson().fromJson(
                "{\"list\":[{\"a\":\"5\",\"t\":2,\"b\":1,\"c\":\"你好呀\"}]}", JsonObject.class));
        home = Robolectric.buildActivity(MainActivity.class).setup().get(); // a woman's home opens it (showSexDialog)
        await(() -> fate() != null);
    }

    @After
    public void tearDown() {
        FateJallaLixHelper.reset();
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        testing.Await.until(done, 10000);
    }

    /**
     * Returns the first dialog still showing that holds the send button yuanFenGirlHello, or null
     * when there is none.
     */
    private static Dialog fate() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.yuanFenGirlHello) != null) return dialog;
        }
        return null;
    }

    /** Pick the text greeting, untick the third user: the greeting goes to the two still ticked. */
    @Test
    public void greetingGoesToTheTickedUsers() throws Exception {
        Dialog dialog = fate();
        View panel = dialog.findViewById(R.id.yuanFenChoseItemBg);
        await(() -> {
            // On each poll the text option is clicked again while the panel is still hidden, and
            // polling stops once it shows.
            if (panel.getVisibility() != View.VISIBLE) dialog.findViewById(R.id.yuanFenTextLl).performClick();
            return panel.getVisibility() == View.VISIBLE;
        });
        RecyclerView hellos = dialog.findViewById(R.id.yuanFenChoseItemRl);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) hellos.getAdapter();
        assertEquals(1, adapter.getItemCount());
        // Calls the adapter's click listener directly to choose greeting 0, the only one.
        adapter.getOnItemClickListener().onItemClick(adapter, hellos, 0);

        // The third child of the first row is tapped to untick a candidate; the asserts below show
        // that this leaves user 9 out.
        ViewGroup firstRow = (ViewGroup) ((ViewGroup) dialog.findViewById(R.id.yuanFenContent)).getChildAt(0);
        firstRow.getChildAt(2).performClick();
        dialog.findViewById(R.id.yuanFenGirlHello).performClick();
        await(() -> !dialog.isShowing());

        // Each ticked user's saved greetings are keyed by the sender's id, 42.
        assertEquals("你好呀", server.user(7L).saved.get("hellos").get("42").getAsString());
        assertEquals("你好呀", server.user(8L).saved.get("hellos").get("42").getAsString());
        assertNull(server.user(9L).saved.get("hellos"));
    }

    /** Without a voice or text greeting chosen, sending is refused on the spot and the dialog stays. */
    @Test
    public void sendingNeedsVoiceOrText() throws Exception {
        Dialog dialog = fate();
        dialog.findViewById(R.id.yuanFenGirlHello).performClick();
        // Runs pending main-thread work so the toast is posted before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("语音和文字至少选择一项哦~", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertFalse(server.user(7L).saved.containsKey("hellos"));
    }
}
