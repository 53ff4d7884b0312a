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

    /** Opens a tab of the home page over the current page: 17 home, 10 dynamics, 18 chat. */
    public static void openPage(int page) {
        Activity activity = PageRegistry.getCurrentActivity();
        if (activity == null) return;
        int tab = page == 10 ? zyxd.ycm.live.ui.main.MainActivity.TAB_DYNAMIC
                : page == 18 ? zyxd.ycm.live.ui.main.MainActivity.TAB_CHAT : zyxd.ycm.live.ui.main.MainActivity.TAB_HOME;
        Intent intent = new Intent(activity, zyxd.ycm.live.ui.main.MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("tab", tab);
        activity.startActivity(intent);
    }

    /**
     * Opens a page asked for by a web page: a URL opens the app's web page (title and whether it
     * shows), a group id (extra) that group's chat (titled), otherwise page picks a home tab as in openPage.
     */
    public static void launch(int page, String url, String title, int pages, String extra, String tag,
                              long familyId, boolean showTitle) {
        Activity activity = PageRegistry.getCurrentActivity();
        if (activity == null) return;
        if ((url == null || url.isEmpty()) && extra != null && !extra.isEmpty()) {
            openGroupChat(activity, extra, title);
            return;
        }
        if (url == null || url.isEmpty()) {
            openPage(page);
            return;
        }
        Intent intent = new Intent().setClassName(activity, "zyxd.ycm.live.web.MyWebPage");
        intent.putExtra("myWebUrl", url);
        intent.putExtra("myWebTitle", title);
        intent.putExtra("web_show_title", showTitle || (title != null && !title.isEmpty()));
        activity.startActivity(intent);
    }

    private static void openGroupChat(Activity activity, String groupId, String title) {
        zyxd.ycm.live.imlib.base.ChatInfo chat = new zyxd.ycm.live.imlib.base.ChatInfo();
        chat.setId(groupId);
        chat.setType(2);
        chat.setChatName(title);
        activity.startActivity(new Intent(activity, zyxd.fish.chat.ui.SingleChatActivity.class).putExtra("chat_info", chat));
    }
}
