/*
 * Resolves the manifest's launcher activity through the package manager and builds it with
 * Robolectric. If a dialog is showing at that point, its texts are printed and its agree button is
 * clicked. Then the activity the first page started, if any, is built, and its visible texts are
 * printed by a depth-first walk of the view tree.
 */
package zyxd.ycm.live;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The start command (README): Robolectric creates the Application, then this launches the manifest's launcher
 * activity and prints the page that shows and its visible texts. Runs only when asked for with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Returning early counts as a pass, so an ordinary test run reports success without
        // starting the backend or the app.
        if (!"AppStart".equals(System.getProperty("test"))) return;
        // the app talks to the stand-in server (README) from its first page on
        backend.StandInBackend backend = new backend.StandInBackend();
        System.out.println("Stand-in backend: " + backend.start());
        com.blankj.utilcode.util.LogUtils.getConfig();
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) throws if the manifest has no launcher activity. If there are several, the first
        // one the package manager returns is used.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        String name = launcher.activityInfo.name;
        Class<? extends Activity> type;
        try {
            // asSubclass throws ClassCastException if the class is not an Activity. Only a missing
            // class is caught below.
            type = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("Launcher " + name + " is not in the build yet (see README, left out)");
            return;
        }
        Activity first = Robolectric.buildActivity(type, main).setup().get();
        // getLatestDialog returns the last dialog created in this test, whether or not it is still
        // open, so isShowing is checked as well.
        android.app.Dialog consent = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            // first launch: the privacy consent dialog; print it and agree, as a new user would
            System.out.println("Dialog on " + first.getClass().getName() + ":");
            printTexts(consent.getWindow().getDecorView());
            consent.findViewById(com.leliao.liao.R.id.loginAgreementConfirm).performClick();
        }
        // Only the first started intent is followed. When the first page started nothing, the page
        // shown is the launcher itself.
        Intent next = Shadows.shadowOf(first).getNextStartedActivity();
        Activity shown = first;
        if (next != null && next.getComponent() != null) {
            shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        }
        System.out.println("Showing: " + shown.getClass().getName());
        printTexts(shown.getWindow().getDecorView());
        backend.stop();
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE hides its whole subtree, so GONE and INVISIBLE views stop the
        // recursion here.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        // Children are visited in index order, depth first, so texts print in the order they sit
        // in the hierarchy.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
