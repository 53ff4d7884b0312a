/*
 * Checks on Robolectric that MediaViews.bindAvatar sends an avatar frame URL to one of two views.
 * A URL ending in .svga makes the SVGA view visible and animating, a .png URL shows the ImageView
 * instead, and a null frame hides both. All three calls reuse the same AvatarView, ImageView and
 * SVGAImageView, so each call has to undo whatever the previous call left visible or playing.
 */
package app.common;

import android.view.View;
import android.widget.ImageView;

import com.jaltavel.baselibrary.widget.AvatarView;
import com.opensource.svgaplayer.SVGAImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.AppSettings2;
import zyxd.ycm.live.ui.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Avatar and frame binding on the home page of the logged-in app. */
@RunWith(RobolectricTestRunner.class)
public class MediaViewsTest {

    /** An SVGA frame plays in the SVGA view, a picture frame in the ImageView, and no frame hides both. */
    @Test
    public void frameGoesToTheViewItsKindNeeds() {
        // Loads LogUtils on the test thread before the activity starts and anything logs.
        com.blankj.utilcode.util.LogUtils.getConfig();
        // The user id and login flag are set before MainActivity is built, because the home page
        // is expected to run in the logged-in state.
        AppSettings2.INSTANCE.setMUserId(42L);
        AppSettings2.INSTANCE.setLogin(true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        AvatarView head = new AvatarView(home);
        ImageView img = new ImageView(home);
        SVGAImageView svga = new SVGAImageView(home);

        // First call uses a .svga frame, so the SVGA view must show and play while the ImageView
        // stays hidden.
        MediaViews.INSTANCE.bindAvatar(head, img, svga, "https://x.example/h.png", "https://x.example/frame.svga",
                Constants.getDefaultStrokeColor(), false);
        assertEquals(View.VISIBLE, svga.getVisibility());
        assertEquals(View.GONE, img.getVisibility());
        assertTrue(svga.isAnimating());

        MediaViews.INSTANCE.bindAvatar(head, img, svga, "https://x.example/h.png", "https://x.example/frame.png",
                Constants.getDefaultStrokeColor(), false);
        assertEquals(View.VISIBLE, img.getVisibility());
        assertEquals(View.GONE, svga.getVisibility());
        // Switching to a picture frame must also stop the animation that the first call started,
        // not just hide its view.
        assertTrue(!svga.isAnimating());

        // A null frame URL leaves neither frame view showing.
        MediaViews.INSTANCE.bindAvatar(head, img, svga, "https://x.example/h.png", null, Constants.getDefaultStrokeColor(), false);
        assertEquals(View.GONE, img.getVisibility());
        assertEquals(View.GONE, svga.getVisibility());
    }
}
