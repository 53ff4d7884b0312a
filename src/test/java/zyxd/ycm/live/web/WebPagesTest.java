package zyxd.ycm.live.web;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import app.common.AppSettings;
import backend.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web pages open their URL (served by the stand-in backend) and their bridges do their jobs. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    private StandInBackend backend;
    private String base;

    @Before
    public void setUp() throws Exception {
        com.blankj.utilcode.util.LogUtils.getConfig();
        backend = new StandInBackend();
        // The tests append paths such as "h5/a.html" directly to this base, so the assertions
        // depend on it ending where such a path can follow.
        base = backend.start();
    }

    @After
    public void tearDown() {
        // JUnit runs this after each test, including failed ones, so the backend is stopped every
        // time.
        backend.stop();
    }

    /**
     * Polls for at most five seconds. Idling the main looper runs work posted to the main thread,
     * and the sleep gives background threads time to progress. It returns quietly on timeout, so
     * callers must still assert the condition afterwards.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Depth-first search in child order. It returns the first WebView found, or null when the tree
     * holds none.
     */
    static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static Object bridge(WebView webView) {
        // Returns the JavaScript interface the page registered under the name "android", which the
        // tests call as the page's script would.
        return shadowOf(webView).getJavascriptInterface("android");
    }

    /** Whether the page keeps a main-frame link to url from loading in its WebView. */
    static boolean keepsOut(WebView webView, String url) {
        android.webkit.WebResourceRequest link = new android.webkit.WebResourceRequest() {
            public android.net.Uri getUrl() { return android.net.Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        };
        // true means the client took the link over, so the WebView does not load it. The request
        // above mimics a user-tapped GET link in the main frame.
        return shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link);
    }

    static void call(Object bridge, String method, Object... args) throws Exception {
        // Picks the first public method that matches by name and argument count only; argument
        // types are not checked. Exceptions thrown inside the method come back wrapped by
        // Method.invoke.
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                m.invoke(bridge, args);
                return;
            }
        }
        // Thrown when no method has that name and argument count.
        throw new NoSuchMethodException(method);
    }

    @Test
    public void agreementPageLoadsTheUrlOfItsWebType() {
        // The init JSON's "i" entry carries base + "h5/privacy.html", yet the assertion below
        // expects the page to load base + "privacy.html".
        AppSettings.INSTANCE.setAppInitJson("{\"i\":\"" + base + "h5/privacy.html\"}");
        android.app.Activity login = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        zyxd.ycm.live.utils.MFGT.INSTANCE.gotoWebAgentActivity(login, 1); // the privacy link of the agreement dialog
        // The shadow records the intent instead of starting the page. That captured intent then
        // builds MyWebPageTwo, so the test exercises the extras the app really sends.
        Intent intent = shadowOf(login).getNextStartedActivity();
        MyWebPageTwo page = Robolectric.buildActivity(MyWebPageTwo.class, intent).setup().get();
        WebView webView = findWebView(page.getWindow().getDecorView());
        assertEquals(base + "privacy.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void backGoesBackInsideThePageBeforeClosingIt() {
        Intent intent = new Intent().putExtra("web_type", 11).putExtra("myWebUrl", base + "h5/a.html");
        MyWebPageTwo page = Robolectric.buildActivity(MyWebPageTwo.class, intent).setup().get();
        WebView webView = findWebView(page.getWindow().getDecorView());
        // With history present, back must call goBack once and leave the page open. Without
        // history, the same back press finishes the page.
        shadowOf(webView).setCanGoBack(true);
        page.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertTrue(!page.isFinishing());
        shadowOf(webView).setCanGoBack(false);
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void wechatH5PayBridgeChecksTheOrderAndCloses() throws Exception {
        Intent intent = new Intent().putExtra("payWebUrl", base + "h5/pay/NO0_1")
                .putExtra("payWebOrderId", "NO0_1").putExtra("payWebPrice", 6f);
        ActivityController<WxHFPay> controller = Robolectric.buildActivity(WxHFPay.class, intent).setup();
        WebView webView = findWebView(controller.get().getWindow().getDecorView());
        assertEquals(base + "h5/pay/NO0_1", shadowOf(webView).getLastLoadedUrl());
        // The pay page load must carry this Referer header along with the order URL.
        assertEquals("pay.example", shadowOf(webView).getLastAdditionalHttpHeaders().get("Referer"));
        call(bridge(webView), "startRechargePage");
        // backend.requests records the route names it served. Calling the bridge must make the
        // page ask for the order's state and then finish.
        await(() -> backend.requests.contains("orderState"));
        assertTrue(backend.requests.contains("orderState"));
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void webDialogShowsItsPageWithTheUserIdsAdded() {
        // Expected to reach the URL as "&tagUserId=42", after userId, and joined with '&' because
        // the URL already has "?x=1".
        app.common.AppConfig.tagUserId = 42;
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        WebDialog dialog = new WebDialog();
        dialog.setMode(1);
        dialog.setUrl(base + "h5/box.html?x=1");
        dialog.show(host.getSupportFragmentManager(), "web");
        // Runs the pending fragment transaction so that getView() is no longer null.
        shadowOf(Looper.getMainLooper()).idle();
        View root = dialog.getView();
        assertEquals(View.GONE, root.findViewById(com.leliao.liao.R.id.titleLayout).getVisibility());
        WebView webView = findWebView(root);
        assertEquals(base + "h5/box.html?x=1&userId=" + app.common.AppSettings2.INSTANCE.getMUserId2() + "&tagUserId=42",
                shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void complaintPageUploadsThePickedPhotoAndHandsItsUrlToThePage() throws Exception {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        context.getSharedPreferences("oss_config", 0).edit().putString("ossEndPoint", base + "oss")
                .putString("sourceDomain", base + "oss/").apply();
        shadowOf((android.app.Application) context).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        Intent intent = new Intent().putExtra("myWebUrl", base + "h5/report.html?t=1")
                .putExtra(dg.WebViewConfigurator.EXTRA_GROUP_ID, 7);
        ComplaintActivityWebView page = Robolectric.buildActivity(ComplaintActivityWebView.class, intent).setup().get();
        WebView webView = findWebView(page.getWindow().getDecorView());
        assertEquals(base + "h5/report.html?t=1&g=7", shadowOf(webView).getLastLoadedUrl());

        call(bridge(webView), "openPhotoAlbum");
        // The album request may start asynchronously, so the test waits until a for-result intent
        // appears.
        await(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());

        // A 40x30 PNG is written to the cache directory and handed back as the picked photo
        // through a file URI.
        java.io.File photo = new java.io.File(context.getCacheDir(), "photo.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(page).receiveResult(pick.intent, android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(photo)));
        // String.valueOf turns a null last URL into "null", so the check does not throw before the
        // page reports back.
        await(() -> String.valueOf(shadowOf(webView).getLastLoadedUrl()).startsWith("javascript:acceptUrl"));
        String uid = String.valueOf(zyxd.ycm.live.data.CacheData.INSTANCE.getMUserId());
        // Takes the first saved key with the "uploadFile:" prefix across all users; get() fails
        // the test if nothing was uploaded.
        String key = backend.users().stream().flatMap(u -> u.saved.keySet().stream())
                .filter(k -> k.startsWith("uploadFile:")).findFirst().get().substring("uploadFile:".length());
        assertTrue(key, key.startsWith("client/report/" + uid + "_"));
        // The page receives sourceDomain plus the object key, for example base +
        // "oss/client/report/<uid>_...".
        assertEquals("javascript:acceptUrl('" + base + "oss/" + key + "')", shadowOf(webView).getLastLoadedUrl());
    }
}
