/*
 * Builds a small chat layout by hand with the view ids VoiceRecordHelper looks up, binds the
 * helper to the page, and feeds synthetic touches to the press button. A press and release in
 * place must deliver one recording path. A press, a move up and a release must deliver a second
 * callback with an empty path. Each touch idles the main looper so that posted UI updates are
 * visible to the asserts.
 */
package jallalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.leliao.liao.R;

/** Press-to-talk: a press records through the device recorder, release delivers it, sliding up cancels it. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRecordHelperTest {

    /**
     * Sends one event at x 10 and the given y, with down time and event time both now, then runs
     * pending main-looper tasks.
     */
    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void releaseDeliversTheRecordingAndSlidingUpCancelsIt() {
        // Storage, audio-settings and recording permissions are granted before binding, since
        // recording through the device recorder needs them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.RECORD_AUDIO);
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LinearLayout root = new LinearLayout(page);
        TextView button = new TextView(page);
        button.setId(R.id.chatPagePressVoice);
        LinearLayout overlay = new LinearLayout(page);
        overlay.setId(R.id.chatPageRecordVoiceParent);
        overlay.setVisibility(View.GONE);
        ImageView icon = new ImageView(page);
        icon.setId(R.id.chatPageRecordVoiceIcon);
        TextView tips = new TextView(page);
        tips.setId(R.id.chatPageRecordVoiceTips);
        overlay.addView(icon);
        overlay.addView(tips);
        root.addView(button);
        root.addView(overlay);
        // bindRecordButton finds its views through the page by these ids, so they must be in the
        // content view before it runs.
        page.setContentView(root);

        List<String> delivered = new ArrayList<>();
        VoiceRecordHelper helper = new VoiceRecordHelper();
        // Only the path is kept; the seconds argument is ignored.
        helper.setRecordCallback((seconds, path) -> delivered.add(path));
        helper.bindRecordButton(page);

        touch(button, MotionEvent.ACTION_DOWN, 200);
        assertEquals("松开结束", button.getText().toString());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        touch(button, MotionEvent.ACTION_UP, 200);
        assertEquals("按住说话", button.getText().toString());
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(1, delivered.size());
        // The path must end in a sounds folder and a file named with eight digits, then three
        // two-digit groups separated by underscores, then .mp3.
        assertTrue(delivered.get(0).matches(".*/sounds/\\d{8}_\\d\\d_\\d\\d_\\d\\d\\.mp3"));

        // The looper clock moves on one second before the next press.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        touch(button, MotionEvent.ACTION_DOWN, 200);
        // Moving from y 200 to y 50, 150 px upward, puts the touch in the cancel zone.
        touch(button, MotionEvent.ACTION_MOVE, 50);
        assertEquals("松开手指,取消发送", tips.getText().toString());
        touch(button, MotionEvent.ACTION_UP, 50);
        assertEquals(2, delivered.size());
        // A cancelled recording still calls back, with an empty path instead of a file.
        assertEquals("", delivered.get(1));
    }
}
