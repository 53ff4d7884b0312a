/*
 * Tests for EditUserInfoManager.refresh against a StandInBackend signed in as user 42. A refresh
 * that runs requests getEditDetailInfo and then getPersonaHome, caches the data in PrefsHelper
 * under editBaseInfoKey and clears AppConfig.needRefresh. Once that flag is clear, a further
 * refresh sends nothing. A refused detail request raises retryCount and is sent again after three
 * seconds of main-looper time.
 */
package jallalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.common.AppConfig;
import app.common.PrefsHelper;
import backend.StandInBackend;

/** Edit-profile data: detail then home page, cached, fetched again only when asked; a failed detail request is retried. */
@RunWith(RobolectricTestRunner.class)
public class EditUserInfoManagerTest {
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        com.blankj.utilcode.util.LogUtils.getConfig();
        backend = new StandInBackend();
        backend.start();
        backend.signIn(42L);
        // Both static flags are reset, because the tests need refresh to start with a refresh
        // wanted and no request in flight.
        AppConfig.needRefresh = true;
        EditUserInfoManager.requesting = false;
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        testing.Await.until(done, 5000);
    }

    private List<String> paths() {
        // Copy taken under the list's own lock, so the comparison never reads the list while it is
        // being appended to.
        synchronized (backend.requests) {
            return new ArrayList<>(backend.requests);
        }
    }

    @Test
    public void profileIsLoadedOnceAndCachedUntilARefreshIsAsked() throws Exception {
        backend.user(42).profile.put("nickname", new JsonPrimitive("阿四"));
        EditUserInfoManager.getInstance().refresh(42L);
        await(() -> !AppConfig.needRefresh);
        assertEquals(List.of("getEditDetailInfo", "getPersonaHome"), paths());
        assertTrue(PrefsHelper.getInstance().getString("editBaseInfoKey").contains("阿四"));

        EditUserInfoManager.getInstance().refresh(42L);
        // Gives a request time to go out, if one were sent, before counting; the count must still
        // be the first refresh's two.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, paths().size());

        EditUserInfoManager.getInstance().clearCache();
        // After clearCache, parsing an empty response gives null.
        assertNull(EditUserInfoManager.getInstance().parsePersonaRespond(RuntimeEnvironment.getApplication(), ""));
    }

    @Test
    public void aRefusedDetailRequestIsRetriedThreeSecondsLater() throws Exception {
        backend.on("getEditDetailInfo", (srv, user, req) -> {
            // Refuses while the request list is empty and answers with an empty object after that;
            // the test expects exactly one refusal.
            if (srv.requests.isEmpty()) throw new StandInBackend.Refused(1, "busy");
            return new com.google.gson.JsonObject();
        });
        EditUserInfoManager.getInstance().refresh(7L);
        await(() -> EditUserInfoManager.getInstance().retryCount == 1);
        assertEquals(1, paths().size());
        // Moves the main looper's clock on three seconds so the delayed retry runs.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        await(() -> !AppConfig.needRefresh);
        assertEquals(List.of("getEditDetailInfo", "getEditDetailInfo", "getPersonaHome"), paths());
        assertFalse(AppConfig.needRefresh);
    }
}
