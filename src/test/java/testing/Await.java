package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import net.obtedex.DomainSwitcher;
import zyxd.ycm.live.ui.activity.LoginActivityNew;

/** Waits for work on other threads (the stand-in backend, loaders) while running the main looper. */
public final class Await {
    private Await() {
    }

    /** Runs the main looper until done holds or ms pass, then once more for what the last answer posted. */
    public static void until(BooleanSupplier done, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (up to ms) for the domain-list refresh that the login page's resume started on a thread of its own. */
    public static void domainRefresh(LoginActivityNew page, long ms) throws Exception {
        Field switcher = LoginActivityNew.class.getDeclaredField("changeNetHelper");
        switcher.setAccessible(true);
        Field worker = DomainSwitcher.class.getDeclaredField("worker");
        worker.setAccessible(true);
        Thread thread = (Thread) worker.get(switcher.get(page));
        if (thread != null) thread.join(ms);
    }
}
