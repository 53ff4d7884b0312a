/*
 * Drives ApiRequests and VideoConfigApi calls through the app's HTTP stack to a StandInBackend
 * that is started before each test and stopped after it, and records what reaches one shared
 * ApiCallback. Every answer appends to data and to calls together, so index i in both lists
 * belongs to the i-th answer of the test. await idles the main looper until the expected count has
 * arrived. Tests seed the backend's per-user profile and saved JSON directly, then check what
 * comes back, so the order of requests within a test matters: later answers are read by index
 * after earlier ones.
 */
package app.api;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.jaltavel.baselibrary.bean.CancelFollow;
import com.jaltavel.baselibrary.bean.DynamicCommentRequest;
import com.jaltavel.baselibrary.bean.DynamicDetailRequest;
import com.jaltavel.baselibrary.bean.DynamicMineRequest;
import com.jaltavel.baselibrary.bean.Follow;
import com.jaltavel.baselibrary.bean.LikeDynamicRequest;
import com.jaltavel.baselibrary.bean.LoginRequest;
import com.jaltavel.baselibrary.bean.ModifyUserInfo;
import com.jaltavel.baselibrary.bean.PerfectNew;
import com.jaltavel.baselibrary.bean.PhoneCodeRequest;
import com.jaltavel.baselibrary.bean.SendGift;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.common.AppSettings2;
import app.common.SpStore;
import backend.StandInBackend;
import zyxd.ycm.live.data.CacheData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ApiRequests through Retrofit to the stand-in backend and back into the callback, one test per job group. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestsTest {

    /**
     * Created fresh in each setUp; user 42 is signed in there and is the caller id most requests
     * below send.
     */
    private StandInBackend backend;
    private final List<Object> data = new ArrayList<>();
    private final List<String> calls = new ArrayList<>();

    /**
     * onFail adds null to data so data and calls always keep the same length. A success is
     * recorded as "code|flag" and a failure as "fail|msg|code", so a refused edit reads
     * "fail|缺少参数|1".
     */
    private final ApiCallback callback = new ApiCallback() {
        @Override public void onSuccess(Object d, String msg, int code, int flag) { data.add(d); calls.add(code + "|" + flag); }
        @Override public void onFail(String msg, int code, int flag) { data.add(null); calls.add("fail|" + msg + "|" + code); }
    };

    @Before
    public void setUp() throws Exception {
        com.blankj.utilcode.util.LogUtils.getConfig();
        backend = new StandInBackend();
        backend.start();
        // Signs 42 into the backend; tests that seed user(42L) change the records this caller's
        // requests read.
        backend.signIn(42L);
        AppSettings2.INSTANCE.setLogin(true);
    }

    @After
    public void tearDown() {
        backend.stop();
        // Clears the base-server property, whatever set it, so the next test starts without it.
        System.clearProperty("leliao.base.server");
    }

    /**
     * Polls for up to 8 s, running queued main-looper work between 20 ms sleeps so answers posted
     * to the main thread are delivered. The final assert needs exactly n, so a missing answer and
     * an extra one both fail; await(2) after a second request waits only for that request's
     * answer.
     */
    private void await(int n) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (calls.size() < n && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(n, calls.size());
    }

    /**
     * Success data with no bean type arrives as a map whose numbers are Double, which is why
     * userId is compared with 42.0.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> map(int i) {
        return (Map<String, Object>) data.get(i);
    }

    @Test
    public void startUpInitEchoesTheChannelAndTheFirstStartAsksForTheLog() throws Exception {
        ApiRequests.appInit(callback);
        await(1);
        // The init answer echoes the channel and the signed-in user id back to the caller.
        assertEquals("ui7_leliao_xiaomi", map(0).get("channel"));
        assertEquals(42.0, map(0).get("userId"));
        ApiRequests.syncStartApp(42L, null, callback);
        await(2);
        // The start-app sync for user 42 sets CacheData's report-log flag.
        assertTrue(CacheData.INSTANCE.getReportLogData());
    }

    @Test
    public void loginCodeThenLoginGivesANewUserAndToken() throws Exception {
        ApiRequests.requestTelCode(new PhoneCodeRequest("13800000000", ""), callback);
        await(1);
        // The code request answers the number 60, decoded as a Double.
        assertEquals(60.0, data.get(0));
        // The issued code is read back from user 0's profile under "code:" plus the phone number,
        // so the login sends exactly the code that was issued.
        ApiRequests.loginNew(new LoginRequest(1, backend.user(0).profile.get("code:13800000000").getAsString(), "13800000000", 0L, ""), callback);
        await(2);
        com.jaltavel.baselibrary.bean.LoginResponse login = (com.jaltavel.baselibrary.bean.LoginResponse) data.get(1);
        // The login answer carries a new user id above 100000 and a 32-character token.
        assertTrue(login.getA() > 100000L);
        assertEquals(32, login.getB().length());
    }

    @Test
    public void userInfoReadsWhatRegistrationSaved() throws Exception {
        ApiRequests.uploadUserProfile(new PerfectNew(42L, "a.png", "小红", 2, "2000-01-01", "", 0, "t", "o"), callback);
        await(1);
        ApiRequests.getMyUserInfo(null, 7, callback);
        await(2);
        // The m1 time saved at registration must equal the first-login time in SpStore, showing
        // getMyUserInfo stores it locally.
        long m1 = backend.user(42L).profile.get("m1").getAsLong();
        assertEquals(m1, SpStore.getLong("key_first_login_time"));
        // Flag 7 passed to getMyUserInfo comes back unchanged, with code 0.
        assertEquals("0|7", calls.get(1));
        ApiRequests.requestUserInfo(42L, callback);
        await(3);
        assertEquals("小红", map(2).get("nickname"));
    }

    @Test
    public void editProfileWithNothingToChangeIsRefused() throws Exception {
        // A ModifyUserInfo with only the user id set is refused with code 1.
        ApiRequests.modifyUserInfo2(null, new ModifyUserInfo(42L, null, null, null), callback);
        await(1);
        assertEquals("fail|缺少参数|1", calls.get(0));
    }

    @Test
    public void ordersAreKeptAndStayUnpaid() throws Exception {
        ApiRequests.saveOrder(42L, 7, 1, 0L, null, callback);
        await(1);
        // Order numbers are "NO", the user id, "_" and a running count, so user 42's first order
        // is NO42_1.
        assertEquals("NO42_1", ((com.jaltavel.baselibrary.bean.OrderResponds) data.get(0)).getB());
        VideoConfigApi.saveGiftOrder(42L, 9, 2, null, callback);
        await(2);
        // The gift order is 42's second order, so it is queried as NO42_2; a newly saved order
        // reports unpaid.
        ApiRequests.requestOrderState("NO42_2", null, callback);
        await(3);
        assertFalse(((com.jaltavel.baselibrary.bean.OrderStateRespond) data.get(2)).isPaid());
        // An unknown order number fails with code 1 instead of returning a state.
        ApiRequests.requestOrderState("nope", null, callback);
        await(4);
        assertEquals("fail|订单不存在|1", calls.get(3));
    }

    @Test
    public void giftListGivesTheCatalogueAndAGiftBeyondTheCoinsIsRefused() throws Exception {
        VideoConfigApi.loadGiftList(77L, null, 4, 0L, callback);
        await(1);
        // The gift list for user 77 arrives as a map whose "a" list holds 3 catalogue entries.
        assertEquals(3, ((List<?>) ((Map<?, ?>) data.get(0)).get("a")).size());
        // A gift beyond user 42's coins fails with code 1.
        ApiRequests.sendGift2(new SendGift(42L, 77L, 1L, 1), null, 0, callback);
        await(2);
        assertEquals("fail|金币不足|1", calls.get(1));
    }

    @Test
    public void relationListGivesFollowsAndFans() throws Exception {
        JsonObject follows = new JsonObject();
        follows.addProperty("42", 1L);
        // Key "42" in user 9's follows means 9 follows 42, so 9 is the first entry of
        // getRelationList(2, 1), with its nickname in field "b".
        backend.user(9L).saved.put("follows", follows);
        backend.user(9L).profile.put("nickname", new com.google.gson.JsonPrimitive("阿九"));
        ApiRequests.getRelationList(2, 1, callback);
        await(1);
        assertEquals("阿九", ((Map<?, ?>) ((List<?>) data.get(0)).get(0)).get("b"));
        // Empty Follow and CancelFollow beans; await(3) waits for both answers, though only the
        // follow's refusal for missing field b is checked.
        VideoConfigApi.follow(null, new Follow(), 3, callback);
        VideoConfigApi.cancelFollow2(null, new CancelFollow(), 5, callback);
        await(3);
        assertTrue(calls.get(1).startsWith("fail|缺少参数 b|1"));
    }

    @Test
    public void intimacyCountsGiftsSentAndSkipsOver200Ids() throws Exception {
        JsonObject sent = new JsonObject();
        sent.addProperty("5", 2);
        // User 42 has sent two gifts to user 5 and none to user 6, so intimacy comes back as 2 for
        // 5 and 0 for 6.
        backend.user(42L).saved.put("sentGifts", sent);
        ApiRequests.requestIntimacyInfoList(Arrays.asList(5L, 6L), null, 2, callback);
        await(1);
        assertEquals(2, ((com.jaltavel.baselibrary.bean.IntimacyInfoRespond) data.get(0)).getA().get(0).getIntimacyNum());
        assertEquals(0, ((com.jaltavel.baselibrary.bean.IntimacyInfoRespond) data.get(0)).getA().get(1).getIntimacyNum());
        assertEquals("0|2", calls.get(0));
        int asked = backend.requests.size();
        // A list of 201 ids is never sent: the backend's request count is unchanged after 300 ms,
        // and no answer is awaited.
        ApiRequests.requestIntimacyInfoList(Collections.nCopies(201, 1L), null, 0, callback);
        Thread.sleep(300);
        assertEquals(asked, backend.requests.size());
    }

    @Test
    public void networkFailureReachesOnFail() throws Exception {
        // With the backend stopped, the request fails before any answer, reported with code 0 and
        // the network-error message.
        backend.stop();
        ApiRequests.getVideoPreList(42L, callback);
        await(1);
        assertEquals("fail|网络异常，请稍后重试！|0", calls.get(0));
    }
}
