package rd;

import android.app.Activity;
import android.content.Intent;

import app.common.PageRegistry;

/**
 * Opens pages from places that hold no page of their own (dialogs, links), over the current page.
 */
public class PageRouter {
    /** Opens url in the app's web page; type 0 is a plain page with the page's own title. */
    public static void openWebPage(int type, String url) {
        Activity activity = PageRegistry.getCurrentActivity();
        if (activity == null || url == null) return;
        Intent intent = new Intent().setClassName(activity, "zyxd.ycm.live.web.MyWebPage");
        intent.putExtra("myWebUrl", url);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }
}
