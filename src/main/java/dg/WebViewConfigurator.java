package dg;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The one set of WebView settings the app's H5 pages use: JavaScript and DOM storage on (the
 * pages talk to the app through their "android" bridge), wide viewport, no file access, and the
 * H5 cache only when the page asks for it ("openCache=true").
 */
public class WebViewConfigurator {
    /** Intent extra: the family group a complaint page is about. */
    public static final String EXTRA_GROUP_ID = "web_group_id";

    private static final WebViewConfigurator INSTANCE = new WebViewConfigurator();

    public static WebViewConfigurator getInstance() {
        return INSTANCE;
    }

    public void configure(WebView webView) {
        configure(webView, false);
    }

    public void configure(WebView webView, boolean openCache) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setCacheMode(openCache ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
    }

    /** Same as configure(webView). */
    public void attach(WebView webView) {
        configure(webView);
    }

    /** Takes the page off the WebView before it goes: blank page, no history. */
    public void reset(WebView webView) {
        if (webView == null) {
            return;
        }
        webView.stopLoading();
        webView.loadUrl("about:blank");
        webView.clearHistory();
    }

    /**
     * A page with the app's "android" bridge stays on the host it was opened with (home): a link to
     * an http(s) page on another host opens in the browser instead, so that page never gets the
     * bridge. True when url was sent there.
     */
    public boolean openOutside(Activity page, String home, String url) {
        Uri target = Uri.parse(url);
        String scheme = target.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return false;
        }
        String host = Uri.parse(home == null ? "" : home).getHost();
        if (host != null && host.equalsIgnoreCase(target.getHost())) {
            return false;
        }
        try {
            page.startActivity(new Intent(Intent.ACTION_VIEW, target));
        } catch (ActivityNotFoundException e) {
            // No browser: the link is not followed.
        }
        return true;
    }

    /** openOutside for a WebViewClient's request: only a main-frame link counts. */
    public boolean openOutside(Activity page, String home, WebResourceRequest request) {
        return request.isForMainFrame() && openOutside(page, home, request.getUrl().toString());
    }

    /** Takes a WebView whose renderer is gone out of its parent and destroys it. */
    public void discard(WebView webView) {
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }
}
