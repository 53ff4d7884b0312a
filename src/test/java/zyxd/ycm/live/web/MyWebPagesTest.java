/*
 * Checks the specialised H5 activities, each built directly with its URL in the "myWebUrl" extra,
 * except the income page, which reads its URL from AppSettings2. Each test starts a fresh backend
 * with user 5 signed in. The WebPagesTest bridge helpers call each page's Java side without
 * running its script. Results are read from the backend's request log, the latest toast, started
 * intents and the WebView's last loaded URL.
 */
package zyxd.ycm.live.web;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.common.AppSettings2;
import backend.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.web.WebPagesTest.await;
import static zyxd.ycm.live.web.WebPagesTest.bridge;
import static zyxd.ycm.live.web.WebPagesTest.call;
import static zyxd.ycm.live.web.WebPagesTest.findWebView;
import static zyxd.ycm.live.web.WebPagesTest.keepsOut;

/** The H5 pages (income, real-name, generic, transparent, goddess, no-screenshots) and their bridges. */
@RunWith(RobolectricTestRunner.class)
public class MyWebPagesTest {
    private StandInBackend backend;
    private String base;

    @Before
    public void setUp() throws Exception {
        com.blankj.utilcode.util.LogUtils.getConfig();
        backend = new StandInBackend();
        // base is the backend's root URL returned by start.
        base = backend.start();
        backend.signIn(5L);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void incomePageLoadsItsUrlAndWechatCashOutIsRefused() throws Exception {
        // The income URL has spaces on both sides, and the next assertion shows the page loads it
        // trimmed.
        AppSettings2.INSTANCE.setIncomeUrl(" " + base + "h5/income.html ");
        MyInComeActivity page = Robolectric.buildActivity(MyInComeActivity.class).setup().get();
        WebView webView = findWebView(page.getWindow().getDecorView());
        assertEquals(base + "h5/income.html", shadowOf(webView).getLastLoadedUrl());
        android.webkit.WebViewClient client = shadowOf(webView).getWebViewClient();
        // A foreign URL is taken over by the app and sent out as a VIEW intent, while a URL under
        // base is loaded in the WebView.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://other.example/x")); // opens in the browser
        assertEquals(Intent.ACTION_VIEW, shadowOf(page).getNextStartedActivity().getAction());
        client.shouldOverrideUrlLoading(webView, base + "h5/detail.html");
        assertEquals(base + "h5/detail.html", shadowOf(webView).getLastLoadedUrl());
        // With no matching client app installed, authorisation stops at a toast.
        call(bridge(webView), "wechatAuthor");
        assertEquals("您还未安装微信客户端！", ShadowToast.getTextOfLatestToast());
        // Cash-out of 3 reaches the backend and comes back with a refusal toast, which the test
        // waits for.
        call(bridge(webView), "wechatCash", 3);
        await(() -> "请先绑定微信".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请先绑定微信", ShadowToast.getTextOfLatestToast());
        call(bridge(webView), "jumpToVerifyInAppPage");
        assertEquals(zyxd.ycm.live.ui.activity.VerifyCentreActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void realNamePageSubmitsTheDetailsAndTheFaceCheckAnswersNotVerified() throws Exception {
        Intent intent = new Intent().putExtra("myWebUrl", base + "h5/realname.html?t=1");
        MyRealPersonVerifyWebView page = Robolectric.buildActivity(MyRealPersonVerifyWebView.class, intent).setup().get();
        WebView webView = findWebView(page.getWindow().getDecorView());
        assertEquals(base + "h5/realname.html?t=1", shadowOf(webView).getLastLoadedUrl());
        // Name and card-number JSON with type 1 is submitted as the aliYunCSSubmitAuth request.
        // The face check then answers not verified, which ends in the failure toast while the
        // WebView stays on its URL.
        call(bridge(webView), "openAliYunAuth", "{\"name\":\"张三\",\"cardNumber\":\"110101\"}", 1);
        await(() -> "认证失败，请退出重新开始".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("认证失败，请退出重新开始", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests.contains("aliYunCSSubmitAuth"));
        assertEquals(base + "h5/realname.html?t=1", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void realNamePageUploadsThePickedPhotoAndHandsItsUrlToThePage() throws Exception {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // The upload endpoint and domain point at the backend before the page is built, so the
        // uploaded URL is expected under base plus "oss/".
        context.getSharedPreferences("oss_config", 0).edit().putString("ossEndPoint", base + "oss")
                .putString("sourceDomain", base + "oss/").apply();
        Intent intent = new Intent().putExtra("myWebUrl", base + "h5/realname.html");
        MyRealPersonVerifyWebView page = Robolectric.buildActivity(MyRealPersonVerifyWebView.class, intent).setup().get();
        WebView webView = findWebView(page.getWindow().getDecorView());
        call(bridge(webView), "openPhotoAlbum");
        // Photo picking starts a GET_CONTENT intent for a result. The test answers it with a file
        // URI to a 40 by 30 PNG written to the cache dir.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        java.io.File photo = new java.io.File(context.getCacheDir(), "face.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        await(() -> String.valueOf(shadowOf(webView).getLastLoadedUrl()).startsWith("javascript:acceptUrl"));
        String url = shadowOf(webView).getLastLoadedUrl();
        // The page receives the uploaded URL through javascript:acceptUrl. The file name in it
        // starts with the user id 5 and an underscore.
        assertTrue(url, url.startsWith("javascript:acceptUrl('" + base + "oss/client/video-auth/img/5_"));
    }

    @Test
    public void transparentPageRunsItsScriptsAndAnUnpaidGiftPackLeavesItAsItWas() throws Exception {
        Intent intent = new Intent().putExtra("myWebUrl", base + "h5/quiz.html");
        MyWebPageTransparent page = Robolectric.buildActivity(MyWebPageTransparent.class, intent).setup().get();
        WebView webView = findWebView(page.getWindow().getDecorView());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // Gift-pack arguments 7 and 15. With no payment answer the order is cancelled and the page
        // URL stays the same.
        call(bridge(webView), "toPayDailyGiftPack", 7, 15);
        await(() -> backend.requests.contains("commonUseCancel"));
        assertTrue(backend.requests.contains("commonUseCancel"));
        assertEquals(base + "h5/quiz.html", shadowOf(webView).getLastLoadedUrl());
        // closeTestTo finishes the page at once.
        call(bridge(webView), "closeTestTo");
        assertTrue(page.isFinishing());
    }

    @Test
    public void goddessPageSetsTheCallPriceAndTellsThePage() throws Exception {
        Intent intent = new Intent().putExtra("myWebUrl", base + "h5/goddess.html").putExtra("myWebTitle", "优质女神");
        HighQualityWeb page = Robolectric.buildActivity(HighQualityWeb.class, intent).setup().get();
        WebView webView = findWebView(page.getWindow().getDecorView());
        assertEquals(base + "h5/goddess.html", shadowOf(webView).getLastLoadedUrl());
        // The same setVisualConfig bridge call as on MyWebPage, answered with
        // javascript:successSetUp().
        call(bridge(webView), "setVisualConfig", "{\"a\":5}");
        await(() -> "javascript:successSetUp()".equals(shadowOf(webView).getLastLoadedUrl()));
        assertEquals("javascript:successSetUp()", shadowOf(webView).getLastLoadedUrl());
        assertTrue(backend.requests.contains("setVideoConfig"));
    }

    @Test
    public void noScreenshotsPageIsSecureAndSharesThroughTheShareSheet() throws Exception {
        Intent intent = new Intent().putExtra("myWebUrl", base + "h5/privilege.html");
        MyWebViewNoScreenshots page = Robolectric.buildActivity(MyWebViewNoScreenshots.class, intent).setup().get();
        // FLAG_SECURE is tested with a mask, because the window carries other flags too.
        assertTrue((page.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_SECURE) != 0);
        WebView webView = findWebView(page.getWindow().getDecorView());
        call(bridge(webView), "shareUrl", base + "h5/invite.html", "1", "邀请", "来聊天", "");
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The SEND intent wrapped in the chooser carries text that ends with the shared URL.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(base + "h5/invite.html"));
        assertTrue(keepsOut(webView, "https://other.example/x")); // another site opens in the browser
        assertEquals(Intent.ACTION_VIEW, shadowOf(page).getNextStartedActivity().getAction());
    }
}
