/*
 * Robolectric checks on three base-library pieces. ForegroundNotificationService's start helper
 * and its foreground notification are tested. QueueLogger must turn each log call into one
 * LogEvent in a queue the caller owns. LogDialog must list the static Logger.logList, colour
 * entries by level, and empty both the list and its adapter on clear. Each case builds its own
 * objects, but logList is static and is cleared before use.
 */
package com.jaltavel.baselibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltavel.baselibrary.dialog.LogDialog;
import com.jaltavel.baselibrary.service.ForegroundNotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayDeque;
import java.util.Queue;

import app.common.Logger;
import app.log.LogEvent;
import app.log.QueueLogger;
import loggers.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class BaseLibraryTest {

    @Test
    public void voiceRoomServiceShowsItsOngoingNotification() {
        Context app = RuntimeEnvironment.getApplication();
        // On Robolectric, start only records the intent. The next lines take that intent and build
        // the service from it by hand.
        ForegroundNotificationService.Companion.start(app, Activity.class);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        ForegroundNotificationService service = Robolectric.buildService(ForegroundNotificationService.class, started)
                .create().startCommand(0, 1).get();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals("家族语音房聊天中", shown.extras.getString(Notification.EXTRA_TITLE));
        assertTrue((shown.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertTrue(ForegroundNotificationService.Companion.isRunning());
        // Exactly one notification channel must have been registered along the way.
        assertEquals(1, ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannels().size());
    }

    @Test
    public void queueLoggerRecordsEachCallAsAnEvent() {
        Queue<LogEvent> events = new ArrayDeque<>();
        // The name given to AppUtils becomes each event's context name. Events go into the queue
        // passed in, not a logger-owned one.
        QueueLogger logger = new QueueLogger(new AppUtils("chat"), events);
        logger.warn("slow {}", 3);
        logger.error("failed", new IllegalStateException());
        // One warn, with a placeholder argument, and one error, with a throwable, give exactly two
        // events.
        assertEquals(2, events.size());
        // peek returns the head of the queue, which is the first event, the warn.
        assertEquals("chat", events.peek().getContext().getName());
    }

    @Test
    public void logViewerListsTheAppLogByLevelAndClearsIt() {
        // logList is static and may hold entries from earlier tests, so the expected count of 2
        // needs it cleared first.
        Logger.logList.clear();
        Logger.info("first");
        // An entry with level "e" is added straight to the list, after the info entry from the
        // line above.
        Logger.logList.add(new com.jaltavel.baselibrary.bean.LogBean("broken", "e"));
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LogDialog dialog = new LogDialog();
        dialog.show(page.getSupportFragmentManager(), "log");
        // Idling the main looper commits the dialog's fragment transaction so requireView has a
        // view.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = dialog.requireView().findViewById(R.id.mRecyclerView);
        // A RecyclerView creates child views only after measure and layout. Without these two
        // calls getChildAt would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(2, list.getAdapter().getItemCount());
        // Child 1 is the second entry, the "e" bean, which must be drawn in Color.RED.
        TextView error = list.getChildAt(1).findViewById(R.id.logTv);
        assertEquals("broken", error.getText().toString());
        assertEquals(Color.RED, error.getCurrentTextColor());
        // The clear button must empty the adapter and the static list together.
        dialog.requireView().findViewById(R.id.clearLog).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(Logger.logList.isEmpty());
    }
}
