/*
 * Runs DomainSwitcher against StandInBackend in two ways. Called directly, a refresh of the served
 * domain list must mark the first entry unusable and the second usable and post one
 * EventDomainState. End to end, SplashActivity's start-up requests fail against a closed port, and
 * then LoginActivityNew's switcher must move the base server to the backend's domain host and
 * carry on start-up there. Both tests change global state (system properties, the stored domain,
 * the user id), which tearDown puts back.
 */
package net.obtedex;

import android.os.Looper;

import com.jaltavel.baselibrary.bean.ChangeNetItem;
import com.jaltavel.baselibrary.event.EventDomainState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import java.net.ServerSocket;

import app.common.AppSettings;
import app.common.AppSettings2;
import app.common.ChannelStore;
import app.common.CommonUtils;
import app.common.SpStore;
import com.jaltavel.baselibrary.utils.http.RetrofitHelper;
import org.robolectric.Robolectric;
import testing.Await;
import zyxd.ycm.live.ui.activity.LoginActivityNew;
import zyxd.ycm.live.ui.activity.SplashActivity;
import zyxd.ycm.live.utils.AppInit;
import backend.StandInBackend;
import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The domain switcher downloads its list from the stand-in and picks the entry whose host resolves to a listed IP;
 * after a failed request it switches to it.
 */
@RunWith(RobolectricTestRunner.class)
public class DomainSwitcherTest {
    private StandInBackend backend;
    /**
     * The polling loop reads this list while subscribers add to it, so access is synchronized.
     */
    private final List<Boolean> states = Collections.synchronizedList(new ArrayList<>());

    @Subscribe
    public void onDomainState(EventDomainState state) {
        states.add(state.isUseful());
    }

    @Before
    public void setUp() throws Exception {
        com.blankj.utilcode.util.LogUtils.getConfig(); // loaded on the main thread, not on an Rx thread
        backend = new StandInBackend();
        backend.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        backend.stop();
        System.clearProperty("leliao.base.server");
        System.clearProperty("leliao.domain.list");
        SpStore.putString("key_change_net_complete_domain", "");
        AppSettings2.INSTANCE.setMUserId(0L);
    }

    @Test
    public void picksTheUsableDomainFromTheServedListAndPostsItsState() throws Exception {
        // The current domain is set to localhost, which the test expects as the first, unusable
        // entry.
        ChannelStore.setCurrentDomain("http://localhost/");
        DomainSwitcher switcher = new DomainSwitcher();
        boolean[] done = {false};
        // The callback returns Unit.INSTANCE because it implements a Kotlin function type.
        switcher.startRefresh(() -> { done[0] = true; return Unit.INSTANCE; });
        long end = System.currentTimeMillis() + 8000;
        // Waits for up to 8 seconds, until the refresh has finished and at least one state has
        // arrived.
        while ((!done[0] || states.isEmpty()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        List<ChangeNetItem> domains = switcher.getDomains();
        assertEquals("http://localhost/", domains.get(0).getFormalDomain());
        assertFalse(domains.get(0).isUseful());
        assertTrue(domains.get(1).isUseful());
        // Exactly one state must have been posted, and it must be usable.
        assertEquals(Collections.singletonList(true), states);
        // The domain list JSON stored after the refresh must contain the backend's domain host.
        assertTrue(ChannelStore.getDomainListJson().contains(backend.domainHost()));
    }

    @Test
    public void aFailingDomainSwitchesAtTheLoginPageAndRequestsGoOnThere() throws Exception {
        AppSettings.INSTANCE.setPrivacyAgreed(true);
        // The domain list is fetched from the backend's cfg.json.
        System.setProperty("leliao.domain.list", backend.baseUrl() + "res/system/domain-node/prod/cfg.json");
        int dead;
        // Binds a free port and closes the socket at once, leaving a port that refuses
        // connections, so every request to the base server fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            dead = closed.getLocalPort();
        }
        System.setProperty("leliao.base.server", "http://127.0.0.1:" + dead + "/");
        // RetrofitHelper is reset so its next client is built on the dead base server.
        RetrofitHelper.INSTANCE.reset();
        CommonUtils.setServerType(-1); // no domain config yet, as on a fresh install
        // User id 7 is stored, as for a signed-in user; tearDown sets it back to 0.
        AppSettings2.INSTANCE.setMUserId(7L);
        // the splash's start-up requests fail: the domain is marked failed
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Await.until(() -> AppInit.domainFail, 5000);
        assertTrue(AppInit.domainFail);
        // the login page's domain switcher moves to the usable domain, and the start-up init goes on there
        Robolectric.buildActivity(LoginActivityNew.class, shadowOf(splash).getNextStartedActivity()).setup();
        Await.until(() -> backend.requests.contains("appInit"), 8000);
        assertTrue(backend.requests.contains("appInit"));
        // The base server must now be the backend's domain host, and the failure flag must be
        // cleared.
        assertEquals("http://" + backend.domainHost() + "/", CommonUtils.getBaseServer());
        assertFalse(AppInit.domainFail);
    }
}
