/*
 * Opens PickerManager's select, date and location pickers over a SettingActivity page and works
 * each one through the view it adds to the page's content frame. Each test checks the target
 * TextView's text, the values handed to the callback, and whether the picker has closed. For the
 * city it also checks that an uploadLocation request reaches StandInBackend, signed in as 42.
 * overlay finds the picker that was added last, and pick clicks a list row by its label.
 */
package jallalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.common.AppSettings2;
import backend.StandInBackend;
import zyxd.ycm.live.ui.activity.SettingActivity;
import zyxd.ycm.live.ui.view.DatePickerView;
import zyxd.ycm.live.ui.view.LocationPickerView;
import zyxd.ycm.live.ui.view.SelectDialog;

/** The profile field pickers, laid over a page of the running app (no first-commit page calls them). */
@RunWith(RobolectricTestRunner.class)
public class PickerManagerTest {
    private StandInBackend backend;
    private Activity page;

    @Before
    public void setUp() throws Exception {
        com.blankj.utilcode.util.LogUtils.getConfig();
        backend = new StandInBackend();
        backend.start();
        backend.signIn(42L);
        // The picker views are laid over this page's content frame, so it has to be set up before
        // any test opens one.
        page = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Walks the content frame's children from last to first, so the overlay of that type added
     * most recently wins. It returns null when none is attached, and the tests use that to check a
     * picker has closed.
     */
    private <T extends View> T overlay(Class<T> type) {
        ViewGroup content = page.findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(content.getChildAt(i))) return type.cast(content.getChildAt(i));
        }
        return null;
    }

    /**
     * Takes the dialog's first child to be the ListView. It clicks every row whose adapter item
     * equals item, passing the index as both position and id; a label not in the list clicks
     * nothing.
     */
    private static void pick(SelectDialog dialog, String item) {
        ListView list = (ListView) dialog.getChildAt(0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i))) list.performItemClick(null, i, i);
        }
    }

    @Test
    public void jobBirthdayAndCityArePickedShownAndTheCitySent() throws Exception {
        TextView job = new TextView(page);
        List<String> chosen = new ArrayList<>();
        List freelance = (List) JobCategories.getInstance().getCategoryMap().get("自由职业");
        PickerManager.getInstance().showSelectDialog(page, job, freelance, 5, 1, chosen::add);
        pick(overlay(SelectDialog.class), "自由职业");
        assertEquals("自由职业", job.getText().toString());
        // After a row is picked, the select dialog must be gone from the content frame.
        assertEquals(null, overlay(SelectDialog.class));

        TextView birthday = new TextView(page);
        birthday.setText("1990-05-20");
        PickerManager.getInstance().showDatePicker(page, birthday, chosen::add);
        DatePickerView date = overlay(DatePickerView.class);
        ((ViewGroup) date.getChildAt(0)).getChildAt(0).performClick(); // 确定
        // Confirming without turning the wheels keeps the date that was already shown.
        assertEquals("1990-05-20", birthday.getText().toString());

        TextView city = new TextView(page);
        city.setText("上海");
        // No callback is passed here, so the city result is checked through the text and the
        // upload request instead.
        PickerManager.getInstance().showLocationPicker(page, city);
        pick(overlay(LocationPickerView.class), "杭州");
        assertEquals("杭州", city.getText().toString());
        // The city pick adds nothing to chosen; only the job and the date reached the callback, in
        // that order.
        assertEquals(List.of("自由职业", "1990-05-20"), chosen);
        // Polls for up to 5 seconds, running the main looper every 20 ms, until the backend has
        // logged uploadLocation.
        long end = System.currentTimeMillis() + 5000;
        while (!backend.requests.contains("uploadLocation") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(backend.requests.contains("uploadLocation"));
    }

    @Test
    public void aTapBesideTheListKeepsTheShownValue() {
        TextView height = new TextView(page);
        height.setText("170cm");
        List<String> chosen = new ArrayList<>();
        PickerManager.getInstance().showSelectDialog(page, height, List.of("160cm", "170cm", "180cm"), 3, 2, chosen::add);
        // A click on the dialog view itself, rather than on a row, closes it without choosing.
        overlay(SelectDialog.class).performClick();
        assertEquals("170cm", height.getText().toString());
        assertTrue(chosen.isEmpty());
        // The overlay is gone, so the dialog closed on that click.
        assertFalse(overlay(SelectDialog.class) != null);
    }
}
