package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AudioRecorderTest {

    private final List<String> reported = new ArrayList<>();

    private AudioRecorder startRecording(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.MODIFY_AUDIO_SETTINGS,
                    Manifest.permission.RECORD_AUDIO);
        }
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PageRegistry.setCurrentActivity(page);
        AudioRecorder recorder = new AudioRecorder();
        recorder.setCallback(reported::add);
        recorder.requestRecord(page);
        return recorder;
    }

    @Test
    public void aTakeIsStoppedAtSixtySecondsAndReportsItsFile() {
        startRecording(true);
        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS);
        assertEquals(1, reported.size());
        assertTrue(reported.get(0).matches(".*/sounds/\\d{8}_\\d\\d_\\d\\d_\\d\\d\\.mp3"));
    }

    @Test
    public void cancelReportsEmptyAndWithoutPermissionNothingRecords() {
        AudioRecorder recorder = startRecording(false);
        recorder.stop();
        assertEquals(1, reported.size());
        assertNull(reported.get(0));
        recorder.cancel();
        assertEquals("", reported.get(1));
    }
}
