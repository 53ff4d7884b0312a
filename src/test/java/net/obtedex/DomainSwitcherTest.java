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

import app.common.ChannelStore;
import backend.StandInBackend;
import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The domain switcher downloads its list from the stand-in and picks the entry whose host resolves to a listed IP. */
@RunWith(RobolectricTestRunner.class)
public class DomainSwitcherTest {
    private StandInBackend backend;
    private final List<Boolean> states = Collections.synchronizedList(new ArrayList<>());

    @Subscribe
    public void onDomainState(EventDomainState state) {
        states.add(state.isUseful());
    }

    @Before
    public void setUp() throws Exception {
        backend = new StandInBackend();
        backend.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        backend.stop();
        System.clearProperty("leliao.base.server");
    }

    @Test
    public void picksTheUsableDomainFromTheServedListAndPostsItsState() throws Exception {
        ChannelStore.setCurrentDomain("http://localhost/");
        DomainSwitcher switcher = new DomainSwitcher();
        boolean[] done = {false};
        switcher.startRefresh(() -> { done[0] = true; return Unit.INSTANCE; });
        long end = System.currentTimeMillis() + 8000;
        while ((!done[0] || states.isEmpty()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        List<ChangeNetItem> domains = switcher.getDomains();
        assertEquals("http://localhost/", domains.get(0).getFormalDomain());
        assertFalse(domains.get(0).isUseful());
        assertTrue(domains.get(1).isUseful());
        assertEquals(Collections.singletonList(true), states);
        assertTrue(ChannelStore.getDomainListJson().contains("127.0.0.1"));
    }
}
