/*
 * Robolectric tests that open the logged-in home page against a StandInBackend signed in as user
 * 42, switch to the message tab and check which header entrances a man or a woman sees, their
 * badges, and which page each one opens. Each test first seeds user 42's profile on the backend
 * (package, switch config, calls, visitors), then builds MainActivity. Because the entrances
 * appear asynchronously, each test waits for them with await before clicking. A click is checked
 * by reading the intent it started, or by building the started page from that intent and reading
 * its list rows.
 */
package jallalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.leliao.liao.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.common.AppSettings;
import app.common.AppSettings2;
import app.common.UserState;
import backend.StandInBackend;
import zyxd.ycm.live.utils.HomeInit;
import zyxd.ycm.live.ui.activity.ActivityAccostAide;
import zyxd.ycm.live.ui.activity.ActivityAccostAideMan;
import zyxd.ycm.live.ui.activity.CallRecordsActivity;
import zyxd.ycm.live.ui.activity.VisiterActivity;
import zyxd.ycm.live.ui.main.MainActivity;

/** The message tab's header entrances (ChatEntranceManager), from the logged-in home page. */
@RunWith(RobolectricTestRunner.class)
public class ChatEntranceTest {
    /**
     * A fresh backend per test, because JUnit makes a new instance for each test method; seeded
     * profile data therefore starts empty every time.
     */
    private final StandInBackend server = new StandInBackend();
    private Application app;

    @Before
    public void setUp() throws Exception {
        com.blankj.utilcode.util.LogUtils.getConfig();
        app = RuntimeEnvironment.getApplication();
        server.start();
        // Every profile() write below goes to this signed-in user.
        server.signIn(42L);
        // These settings and the permission are in place before any test builds MainActivity,
        // which is built only inside the tests.
        AppSettings2.INSTANCE.setLogin(true);
        AppSettings.INSTANCE.setPushPermissionState(1);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Parses the JSON text and stores it under the given key of user 42's profile; malformed text
     * makes Gson throw, so the test fails at setup.
     */
    private void profile(String name, String json) {
        server.user(42L).profile.put(name, new Gson().fromJson(json, JsonElement.class));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        testing.Await.until(done, 10000);
    }

    /** The switch config as the server now gives it, loaded into HomeInit (it keeps the last one it loaded). */
    private void switches(String json) throws InterruptedException {
        // The switch config is served under this profile key, so it has to be stored before
        // HomeInit asks for it.
        profile("homePopups", json);
        // A one-element array, because the lambda can only capture an effectively final local but
        // must still record that the callback ran.
        boolean[] loaded = {false};
        HomeInit.getInstance().init(i -> loaded[0] = true);
        await(() -> loaded[0]);
    }

    /** The home page of the logged-in app, then a tap on its message tab. */
    private MainActivity chatTab() {
        // setup() takes the activity through create, start and resume, so the tab views exist
        // before the click.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.mainTabChat).performClick();
        return home;
    }

    /** The page the click opened (pages opened before it, like home popups, skipped). */
    private String opens(View entrance) {
        // Empties the queue of pages already started, so the next intent read is the one from this
        // click; if the click starts nothing, the null intent makes the next line throw.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        entrance.performClick();
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    /** The page the entrance opens, started from the intent the click made. */
    private <T extends android.app.Activity> T openPage(View entrance, Class<T> page) {
        while (shadowOf(app).getNextStartedActivity() != null) { }
        entrance.performClick();
        // The page is built from the very intent the click produced, so any extras the entrance
        // put on it reach the page.
        return Robolectric.buildActivity(page, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /**
     * Joins the text of the first child of each row in rowsPageList, each followed by ';', for
     * example two rows give "A;B;" and an empty list gives ""; each row must be a ViewGroup led by
     * a TextView.
     */
    private static String rows(android.app.Activity page) {
        StringBuilder text = new StringBuilder();
        android.view.ViewGroup list = page.findViewById(R.id.rowsPageList);
        for (int i = 0; i < list.getChildCount(); i++) {
            text.append(((TextView) ((android.view.ViewGroup) list.getChildAt(i)).getChildAt(0)).getText()).append(';');
        }
        return text.toString();
    }

    /** The man's header row with its entrances shown. */
    private View manRow() throws Exception {
        AppSettings2.INSTANCE.setMSex(1);
        // Same package as the badge test except c is 1 instead of 150.
        profile("package", "{\"a\":10,\"i\":true,\"c\":1,\"k\":2}");
        switches("{\"a\":true}");
        View row = chatTab().findViewById(R.id.itemEntranceChatUI1);
        // The entrance row is filled in after the page loads, so this waits until the accost
        // entrance shows.
        await(() -> row.findViewById(R.id.chat_accost_aide).getVisibility() == View.VISIBLE);
        return row;
    }

    @Test
    public void callRecordsListTheUsersCalls() throws Exception {
        // One call record; the expected row is built from it, with the d value 65 shown as 65
        // seconds.
        profile("calls", "[{\"a\":7,\"b\":\"小美\",\"c\":2,\"d\":65}]");
        CallRecordsActivity page = openPage(manRow().findViewById(R.id.chat_call_records_lin), CallRecordsActivity.class);
        await(() -> !rows(page).isEmpty());
        assertEquals("小美  视频通话  65秒;", rows(page));
    }

    @Test
    public void visitorsAreListedAndCleared() throws Exception {
        server.user(7L).profile.put("nickname", new Gson().toJsonTree("小美"));
        // User 42's saved visitors hold user 7, whose nickname is the one expected in the list.
        server.user(42L).saved.put("visitors", new Gson().fromJson("{\"7\":1}", com.google.gson.JsonObject.class));
        VisiterActivity page = openPage(manRow().findViewById(R.id.chat_who_see_me_lin), VisiterActivity.class);
        await(() -> !rows(page).isEmpty());
        assertEquals("小美;", rows(page));
        // The top bar's right text clears the list; the waits that follow are for the delVisitor
        // request, then the list and the saved entry must both be empty.
        page.findViewById(R.id.topViewRightText).performClick();
        await(() -> server.requests.contains("delVisitor"));
        assertEquals("", rows(page));
        org.junit.Assert.assertFalse(server.user(42L).saved.containsKey("visitors"));
    }

    @Test
    public void manSeesTheEntrancesWithBadgesAndTheyOpenTheirPages() throws Exception {
        AppSettings2.INSTANCE.setMSex(1);
        // c is 150 here, and the unread badge is expected to read 99+.
        profile("package", "{\"a\":10,\"i\":true,\"c\":150,\"k\":2}");
        switches("{\"a\":true}");
        profile("banners", "[{\"img\":\"http://127.0.0.1/b1.jpg\",\"url\":\"http://127.0.0.1/act\",\"c\":1}]");
        // Taken before the page is built, so a timestamp at or after it shows the package was
        // updated during this test.
        long before = System.currentTimeMillis();
        MainActivity home = chatTab();
        View row = home.findViewById(R.id.itemEntranceChatUI1);
        await(() -> row.findViewById(R.id.chat_accost_aide).getVisibility() == View.VISIBLE);
        await(() -> home.findViewById(R.id.chat_banner2).getVisibility() == View.VISIBLE); // the server's banner

        assertEquals(View.VISIBLE, row.getVisibility());
        // For a man, only the first entrance row is shown and the third stays gone.
        assertEquals(View.GONE, home.findViewById(R.id.itemEntranceChatUI3).getVisibility());
        assertEquals("99+", ((TextView) row.findViewById(R.id.tv_unread_num2)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.chat_call_records_tag).getVisibility());
        assertTrue(UserState.instance.getTimestamp() >= before); // the package's update time
        await(() -> home.findViewById(R.id.today_fate_entrance).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, home.findViewById(R.id.today_fate_entrance).getVisibility());
        // Each opens() call drains earlier starts, so the three checks don't see each other's
        // pages.
        assertEquals(ActivityAccostAideMan.class.getName(), opens(row.findViewById(R.id.chat_accost_aide)));
        assertEquals(VisiterActivity.class.getName(), opens(row.findViewById(R.id.chat_who_see_me_lin)));
        assertEquals(CallRecordsActivity.class.getName(), opens(row.findViewById(R.id.chat_call_records_lin)));
    }

    @Test
    public void womanGetsTheOnlineNoticeAndHerOwnAccostHelper() throws Exception {
        // Sex 0 with package i false and switch l, instead of the man's sex 1, i true and switch
        // a.
        AppSettings2.INSTANCE.setMSex(0);
        profile("package", "{\"a\":10,\"i\":false}");
        switches("{\"l\":true}");
        MainActivity home = chatTab();
        View notice = home.findViewById(R.id.onlineNotify);
        await(() -> notice.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, notice.getVisibility());
        // The man's accost entrance stays hidden; the online notice opens the women's accost page
        // instead.
        assertEquals(View.GONE, home.findViewById(R.id.itemEntranceChatUI1).findViewById(R.id.chat_accost_aide).getVisibility());
        assertEquals(ActivityAccostAide.class.getName(), opens(notice));
    }

    @Test
    public void womansAccostHelperListsTheMen() throws Exception {
        // User 7 is a man (sex 1), so he is expected to be the one row in the woman's accost list.
        server.user(7L).profile.put("sex", new Gson().toJsonTree(1));
        server.user(7L).profile.put("nickname", new Gson().toJsonTree("阿强"));
        AppSettings2.INSTANCE.setMSex(0);
        profile("package", "{\"a\":10,\"i\":false}");
        switches("{\"l\":true}");
        View notice = chatTab().findViewById(R.id.onlineNotify);
        await(() -> notice.getVisibility() == View.VISIBLE);
        ActivityAccostAide page = openPage(notice, ActivityAccostAide.class);
        await(() -> !rows(page).isEmpty());
        assertEquals("阿强;", rows(page));
    }
}
