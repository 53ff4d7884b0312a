package app.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.SeekBar;

import com.leliao.liao.R;
import com.tencent.trtc.TRTCCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.activity.ActivityBeautyMan;

@RunWith(RobolectricTestRunner.class)
public class BeautyManTest {

    /** Male beauty page: preview on open, a level change reaches the engine, reset through the dialog, preview paused with the page, stopped on back. */
    @Test
    public void beautyPageTunesPreviewAndResets() {
        CacheData.INSTANCE.setBeautyLevelMan(30);
        ActivityController<ActivityBeautyMan> page = Robolectric.buildActivity(ActivityBeautyMan.class).setup();
        ActivityBeautyMan activity = page.get();
        TRTCCloud engine = TRTCCloud.sharedInstance(activity);
        assertTrue(engine.previewing);
        assertSame(activity.findViewById(R.id.pusher_tx_cloud_view), engine.previewView);
        assertEquals(30 * 9f / 100f, engine.getBeautyManager().beautyLevel, 0.001f);

        // whiteness chosen, then the bar moved to 80
        activity.findViewById(R.id.lin_mb).performClick();
        ((SeekBar) activity.findViewById(R.id.beauty_tencet_process)).setProgress(80);
        assertEquals(80, CacheData.INSTANCE.getBeautyWhiteMan());
        assertEquals(80 * 9f / 100f, engine.getBeautyManager().whitenessLevel, 0.001f);

        // reset: the confirmation dialog posts BeautyResetEvent, the page puts all levels back to 50
        activity.findViewById(R.id.beauty_reset_man).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(50, CacheData.INSTANCE.getBeautyLevelMan());
        assertEquals(50, CacheData.INSTANCE.getBeautyWhiteMan());
        assertEquals(50, ((SeekBar) activity.findViewById(R.id.beauty_tencet_process)).getProgress());
        assertEquals(4.5f, engine.getBeautyManager().ruddyLevel, 0.001f);

        // leaving by the home key stops the camera preview; coming back starts it again
        page.pause();
        assertFalse(engine.previewing);
        page.resume();
        assertTrue(engine.previewing);

        activity.findViewById(R.id.topViewBack).performClick();
        assertFalse(engine.previewing);
        assertTrue(activity.isFinishing());
    }
}
