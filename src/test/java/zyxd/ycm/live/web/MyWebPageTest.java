package zyxd.ycm.live.web;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.common.AppSettings2;
import backend.StandInBackend;
import zyxd.ycm.live.utils.AppUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.web.WebPagesTest.await;
import static zyxd.ycm.live.web.WebPagesTest.bridge;
import static zyxd.ycm.live.web.WebPagesTest.call;
import static zyxd.ycm.live.web.WebPagesTest.findWebView;

/** The generic H5 page (MyWebPage) opened through AppUtil.jumpToMyWebPage, and its "android" bridge. */
@RunWith(RobolectricTestRunner.class)
public class MyWebPageTest {
    private StandInBackend backend;
    private String base;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        com.blankj.utilcode.util.LogUtils.getConfig();
        backend = new StandInBackend();
        base = backend.start();
        backend.signIn(5L);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private MyWebPage open(String url, String title) {
        AppUtil.jumpToMyWebPage(host, url, title, false);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(MyWebPage.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MyWebPage.class, intent).setup().get();
    }

    @Test
    public void accountDeletionIsAppliedForThenWithdrawn() throws Exception {
        MyWebPage page = open(base + "h5/reset.html", "注销");
        WebView webView = findWebView(page.getWindow().getDecorView());
        assertEquals(base + "h5/reset.html", shadowOf(webView).getLastLoadedUrl());
        call(bridge(webView), "applyLogout", 5, "");
        assertEquals("请至少选择一个注销理由", ShadowToast.getTextOfLatestToast());
        call(bridge(webView), "applyLogout", 5, "不想用了");
        await(() -> "javascript:successRevoke()".equals(shadowOf(webView).getLastLoadedUrl()));
        assertTrue(backend.requests.contains("applyLogout"));
        call(bridge(webView), "recalledLogout", 5);
        await(page::isFinishing);
        assertTrue(backend.requests.contains("recalledLogout"));
        assertEquals("已撤销成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setsTheCallPriceAndOpensAppPagesAndProfiles() throws Exception {
        MyWebPage page = open(base + "h5/price.html", "设置价格");
        WebView webView = findWebView(page.getWindow().getDecorView());
        call(bridge(webView), "setVisualConfig", "{\"a\":5}");
        await(() -> "javascript:successSetUp()".equals(shadowOf(webView).getLastLoadedUrl()));
        assertTrue(backend.requests.contains("setVideoConfig"));
        call(bridge(webView), "toUserInfoPage", 9);
        Intent profile = shadowOf(page).getNextStartedActivity();
        assertEquals("zyxd.ycm.live.ui.activity.PersonaHomeActivity", profile.getComponent().getClassName());
        assertEquals(9L, profile.getLongExtra("userId", 0));
        call(bridge(webView), "launchWebPage", "", base + "h5/rank.html", true);
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(MyWebPage.class.getName(), web.getComponent().getClassName());
        assertEquals(base + "h5/rank.html", web.getStringExtra("myWebUrl"));
        call(bridge(webView), "jumpToVerifyInAppPage");
        assertEquals(zyxd.ycm.live.ui.activity.VerifyCentreActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void sharesHandsAppDataBacksInsideThePageAndCloses() throws Exception {
        MyWebPage page = open(base + "h5/a.html", "活动");
        WebView webView = findWebView(page.getWindow().getDecorView());
        call(bridge(webView), "shareUrl", base + "h5/invite.html", "1", "邀请", "来聊天", "");
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Object bridge = bridge(webView);
        JSONObject data = new JSONObject((String) bridge.getClass().getMethod("getAppData").invoke(bridge));
        assertEquals(5L, data.getLong("userId"));
        shadowOf(webView).pushEntryToHistory(base + "h5/a.html");
        shadowOf(webView).pushEntryToHistory(base + "h5/b.html");
        page.onBackPressed();
        assertFalse(page.isFinishing());
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        call(bridge, "h5Back");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }
}
