/*
 * Two Robolectric checks: that the job category map gives freelance work its own key with no
 * catch-all key, and that the log viewer's dialog window is sized to 80% of the screen width.
 */
package jallalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltavel.baselibrary.dialog.LogDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.LinkedHashMap;

/** The occupation picker's categories and the log viewer's size. */
@RunWith(RobolectricTestRunner.class)
public class OwnAccountSlipsTest {

    @Test
    public void freelanceWorkIsItsOwnOccupationCategory() {
        LinkedHashMap map = JobCategories.getInstance().getCategoryMap();
        assertEquals(Arrays.asList("不限", "自由职业"), map.get("自由职业"));
        assertFalse(map.containsKey("不限"));
        // Twenty categories in all, with freelance work among them.
        assertEquals(20, map.size());
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void logViewerIsEightyPercentOfTheScreenWide() {
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LogDialog dialog = new LogDialog();
        dialog.show(page.getSupportFragmentManager(), "log");
        shadowOf(Looper.getMainLooper()).idle();
        DisplayMetrics metrics = page.getResources().getDisplayMetrics();
        // The product is truncated by the int cast; a 400-pixel-wide screen gives 320.
        assertEquals((int) (metrics.widthPixels * 0.8f), dialog.getDialog().getWindow().getAttributes().width);
    }
}
