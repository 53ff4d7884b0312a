/*
 * Wires the entry points at the top of the message list (accost helper, customer service, who
 * viewed me, call records, online notify, daily fate, banner and push-permission button) into a
 * given root view. updateEntranceVisibility shows the UI1 or UI3 entry row and binds its clicks,
 * and initEntrance applies the HomeInit switch config, loading it first when it is not yet cached.
 * loadUserInfo fetches the user package, copies its values into shared singletons and then
 * refreshes the badges. loadBanner fills or hides the banner. No state is kept in the instance:
 * LaunchConfig.uiStyle decides which row's ids are searched, and CacheData's sex value chooses
 * between branches.
 */
package jallalix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.leliao.liao.R;
import com.tencent.imsdk.conversation.ConversationFraAdapter;
import com.to.aboomy.pager2banner.Banner;
import com.to.aboomy.pager2banner.IndicatorView;
import com.jaltavel.baselibrary.bean.BannerBean;
import com.jaltavel.baselibrary.bean.BannerList;
import com.jaltavel.baselibrary.bean.SwitchConfigRes;
import com.jaltavel.baselibrary.bean.UserMoney;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.common.AppConfigHolder;
import app.common.AppSettings2;
import app.common.CommonUtils;
import app.common.JsonUtil;
import app.common.Logger;
import app.common.PageRegistry;
import app.common.UserState;

import adapter.BannerBeanAdapter;
import adapter.BannerImageAdapter;

import java.util.ArrayList;
import java.util.List;

import config.UiStyle;
import launch.LaunchConfig;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.activity.ActivityAccostAide;
import zyxd.ycm.live.ui.activity.ActivityAccostAideMan;
import zyxd.ycm.live.ui.activity.CallRecordsActivity;
import zyxd.ycm.live.ui.activity.VisiterActivity;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.HomeInit;

/**
 * Declares no fields and reads every piece of state from singletons, so any instance behaves the
 * same as any other.
 */
public class ChatEntranceManager {

    // ====================== 顶部常驻入口点击事件 ======================
    private void bindEntranceClicks(View rootView) {
        Logger.verbose("顶部常驻入口点击事件处理");
        // The activity is captured once, at bind time, and is held by every listener. If no
        // activity is registered at that moment, no listener in this row is set.
        Activity activity = PageRegistry.getCurrentActivity();
        if (activity == null) return;

        // These ids are looked up inside the row passed in by updateEntranceVisibility, so all
        // three must exist in both the UI1 and UI3 rows.
        View accost_aide = rootView.findViewById(R.id.chat_accost_aide);
        View chat_service_lin = rootView.findViewById(R.id.chat_service_lin);
        View chat_who_see_me_lin = rootView.findViewById(R.id.chat_who_see_me_lin);

        accost_aide.setOnClickListener(v -> onAccostAideClick(activity, v));
        chat_service_lin.setOnClickListener(v -> onServiceClick(activity, v));
        chat_who_see_me_lin.setOnClickListener(v -> onVisitorClick(activity, v));

        // 通话记录入口仅在UI1绑定
        if (LaunchConfig.uiStyle == UiStyle.UI1) {
            View chat_call_records_lin = rootView.findViewById(R.id.chat_call_records_lin);
            chat_call_records_lin.setOnClickListener(v -> onCallRecordsClick(activity, v));
        }
    }

    // ====================== 在线通知入口初始化 ======================
    private void updateOnlineNotify(View rootView, SwitchConfigRes data) {
        View onlineNotify = rootView.findViewById(R.id.onlineNotify);
        if (onlineNotify == null) return;

        // Shown only when the cached sex value is 0 and switch getL is true. Every other case
        // hides the entry, so a change in config can also hide it again.
        if (CacheData.INSTANCE.getMSex() != 0) {
            onlineNotify.setVisibility(View.GONE);
            return;
        }
        if (!data.getL()) {
            onlineNotify.setVisibility(View.GONE);
            return;
        }

        Logger.verbose("加载上线通知入口--女号");
        onlineNotify.setVisibility(View.VISIBLE);
        // Visibility is set before the activity check, so the entry can be visible but not
        // clickable when no activity is registered.
        Activity activity = PageRegistry.getCurrentActivity();
        if (activity == null) return;
        onlineNotify.setOnClickListener(v -> onOnlineNotifyClick(activity, v));
    }

    // ====================== UI3 专属逻辑 ======================
    private void updateWhoSeeMeIcons(View ChatUI3Lin, UserMoney data) {
        // Returns without doing anything outside UI3, so callers may call it for any style.
        if (LaunchConfig.uiStyle != UiStyle.UI3) return;
        if (ChatUI3Lin == null || data == null) return;
        Logger.verbose("谁看过我--UI3--入口UI修改");

        FrameLayout layout_unread_num2 = ChatUI3Lin.findViewById(R.id.layout_unread_num2);
        ImageView chat_who_see_me_bg = ChatUI3Lin.findViewById(R.id.chat_who_see_me_bg);
        ImageView chat_service_bg = ChatUI3Lin.findViewById(R.id.chat_service_bg);
        // The cast requires that the badge's parent is a FrameLayout. Only the right margin
        // changes: 20 with the small icons, 50 with the big ones.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layout_unread_num2.getLayoutParams();

        // getI is the same switch that shows the accost aide entry in updateAccostAide. When that
        // entry is visible, the small icons are used; otherwise the big ones are.
        if (data.getI()) {
            chat_who_see_me_bg.setImageResource(R.mipmap.leliao_lib_message_icon_scan);
            chat_service_bg.setImageResource(R.mipmap.leliao_lib_message_icon_server);
            params.setMargins(0, 0, 20, 0);
        } else {
            Logger.verbose("谁看过我--修改大图");
            chat_who_see_me_bg.setImageResource(R.mipmap.leliao_lib_message_icon_scan_big);
            chat_service_bg.setImageResource(R.mipmap.leliao_lib_message_icon_server_big);
            params.setMargins(0, 0, 50, 0);
        }
        layout_unread_num2.setLayoutParams(params);
    }

    // ====================== 未读标记与入口开关 ======================
    private void updateCallRecords(View ChatUI11Lin, UserMoney data) {
        Logger.trace("当前的通话记录信息：" + data.getK());
        // The tag is always searched under the UI1 row, whatever the style, and getK is read as an
        // unread count. For example, 3 shows the tag and 0 hides it.
        TextView chat_call_records_tag = ChatUI11Lin.findViewById(R.id.itemEntranceChatUI1).findViewById(R.id.chat_call_records_tag);
        Logger.verbose("通话记录未读= " + data.getK());
        if (data.getK() > 0) {
            chat_call_records_tag.setVisibility(View.VISIBLE);
        } else {
            chat_call_records_tag.setVisibility(View.GONE);
        }
    }

    private void updateAccostAide(View rootView, UserMoney data) {
        // Any exception here, including a view that is missing for the current style, is only
        // logged. loadUserInfo then still goes on to updateCallRecords.
        try {
            if (LaunchConfig.uiStyle != UiStyle.UI1 && LaunchConfig.uiStyle != UiStyle.UI3) return;
            View layout = getEntranceView(rootView);
            Logger.debug("搭讪助手--常驻入口加载--开关= " + data.getI());
            LinearLayout chat_accost_aide = layout.findViewById(R.id.chat_accost_aide);
            if (data.getI()) {
                chat_accost_aide.setVisibility(View.VISIBLE);
                // Passes the entry row, not the root, so updateAccostBadge searches for its badge
                // ids inside that row.
                updateAccostBadge(layout);
            } else {
                chat_accost_aide.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.trace("搭讪助手--doHello:" + e.getMessage());
        }
    }

    private void updateWhoSeeMeBadge(View rootView, UserMoney data) {
        if (LaunchConfig.uiStyle != UiStyle.UI1 && LaunchConfig.uiStyle != UiStyle.UI3) return;
        View view = getEntranceView(rootView);
        Logger.verbose("谁看过我--常驻入口红点");

        TextView tv_unread_num2 = view.findViewById(R.id.tv_unread_num2);
        View layout_unread_num2 = view.findViewById(R.id.layout_unread_num2);

        // getC is capped for display. For example, 150 becomes "99+", 7 becomes "7", and 0 or less
        // hides the badge.
        if (data.getC() > 0) {
            layout_unread_num2.setVisibility(View.VISIBLE);
            if (data.getC() > 99) {
                tv_unread_num2.setText("99+");
            } else {
                tv_unread_num2.setText(AppUtil.toString(data.getC()));
            }
        } else {
            layout_unread_num2.setVisibility(View.GONE);
        }
        updateWhoSeeMeIcons(view, data); // 内部已做UI3判断，无需外层重复判断
    }

    // ====================== 每日缘分入口 ======================
    private void updateFateEntrance(View rootView, SwitchConfigRes data) {
        if (rootView == null || data == null) return;
        ImageView view = rootView.findViewById(R.id.today_fate_entrance);
        if (view == null) return;

        // Only these two styles replace the icon; every other style keeps the image set in the
        // layout.
        if (LaunchConfig.uiStyle == UiStyle.UI_YDD) {
            view.setImageResource(R.mipmap.leliao_base_fate_boy_entrance_icon_ui7);
        } else if (LaunchConfig.uiStyle == UiStyle.UI_TCCL) {
            view.setImageResource(R.mipmap.leliao_app_home_helloic);
        }

        // Visible only when the sex value is 1 and switch getA is true, with the same
        // hide-on-change behaviour as the online notify entry.
        if (CacheData.INSTANCE.getMSex() == 1 && data.getA()) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Any style other than UI3 resolves to the UI1 row, which is why the callers return early for
     * styles other than UI1 and UI3.
     */
    private View getEntranceView(View rootView) {
        return LaunchConfig.uiStyle == UiStyle.UI3
                ? rootView.findViewById(R.id.itemEntranceChatUI3)
                : rootView.findViewById(R.id.itemEntranceChatUI1);
    }

    // ====================== 点击回调 ======================
    private static void onFateEntranceClick(Activity context, View view) {
        // The body runs only when CommonUtils.isFastClick(1000) returns true.
        if (CommonUtils.isFastClick(1000)) {
            Logger.debug("功能入口开关配置--每日缘分点击事件");
            // The dialog manager is created lazily and stored in the holder so that later clicks
            // reuse the same instance. It is marked as shown today before it opens.
            JallaLixDialogManager jallaLixDialogManager = JallaLixManagerHolder.getInstance().getManager();
            if (jallaLixDialogManager == null) {
                jallaLixDialogManager = new JallaLixDialogManager();
                JallaLixManagerHolder.getInstance().setManager(jallaLixDialogManager);
            }
            jallaLixDialogManager.setShownToday(true);
            jallaLixDialogManager.open(context, 1, null);
        }
    }

    private static void onAccostAideClick(Activity context, View view) {
        CacheData cacheData = CacheData.INSTANCE;
        Logger.debug("上线通知入口点击：性别= " + cacheData.getMSex());
        // A sex value of 1 opens the male variant and logs a male event name; every other value,
        // including 0, opens the default screen.
        if (cacheData.getMSex() == 1) {
            CommonUtils.startActivity(context, ActivityAccostAideMan.class, false);
            AppUtil.trackEvent(context, "click_HiAssistant_InMsgListPage_Male");
        } else {
            CommonUtils.startActivity(context, ActivityAccostAide.class, false);
            AppUtil.trackEvent(context, "click_HiAssistant_InMsgListPage");
        }
    }

    private static void onServiceClick(Activity context, View view) {
        Logger.verbose("客服--入口--点击事件");
        AppUtil.trackEvent(context, "click_ContactCS_InMsgListPage");
        AppUtil.startCustomerWeb(context);
    }

    private static void onVisitorClick(Activity context, View view) {
        Logger.verbose("谁看过我--入口--点击事件");
        CommonUtils.startActivity(context, VisiterActivity.class, false);
    }

    private static void onCallRecordsClick(Activity context, View view) {
        Logger.verbose("通话记录点击事件");
        CommonUtils.startActivity(context, CallRecordsActivity.class, false);
    }

    private static void onOnlineNotifyClick(Activity context, View view) {
        CommonUtils.startActivity(context, ActivityAccostAide.class, false);
    }

    /**
     * Opens the system app-details settings screen for a fixed package name. The NEW_TASK flag
     * lets it start from any context. Failures from startActivity, such as no activity able to
     * handle the action, are caught and only printed.
     */
    private static void openPermissionSettings(View view) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", "com.leliao.liao", null);
        intent.setData(uri);
        try {
            Activity activity = PageRegistry.getCurrentActivity();
            if (activity != null) activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ====================== 对外业务方法 ======================
    private void onInitLoaded(View rootView, int i) {
        // Runs as the HomeInit.init callback. It ignores i and reads the now-loaded config again,
        // and it stops if the config is still null.
        SwitchConfigRes data = HomeInit.getInstance().getInitInfo();
        if (data == null) {
            Logger.debug("功能入口开关配置--数据为空");
            return;
        }
        Logger.info("功能入口开关配置--数据= " + data);
        updateFateEntrance(rootView, data);
        updateOnlineNotify(rootView, data);
    }

    public void loadBanner(View rootView) {
        ApiRequests.getBannerList(CacheData.INSTANCE.getMUserId(), null, new ApiCallback() {
            @Override
            public void onSuccess(Object data, String info, int type, int hasMorePages) {
                super.onSuccess(data, info, type, hasMorePages);
                // The response is serialised to JSON and parsed back to turn the untyped data into
                // a BannerList.
                BannerList bannerList = JsonUtil.fromJson(JsonUtil.toJson(data), BannerList.class);
                FragmentActivity context = PageRegistry.getCurrentActivity();
                if (context == null) return;

                // A single item from getH takes priority over the getB list. When neither holds
                // anything, the banner is hidden at the end.
                if (bannerList.getH() != null) {
                    // A raw List is used here so that the getH object can be placed in it whatever
                    // its type, for BannerImageAdapter.
                    List bannerArr = new ArrayList<>();
                    bannerArr.add(bannerList.getH());
                    Banner banner = rootView.findViewById(R.id.chat_banner2);
                    banner.setVisibility(View.VISIBLE);
                    IndicatorView indicatorView = new IndicatorView(context)
                            .setIndicatorColor(Color.parseColor("#cccccc"))
                            .setIndicatorSelectorColor(Color.WHITE);
                    BannerImageAdapter mBannerImageAdapter = new BannerImageAdapter(R.layout.leliao_banner_img_xml, bannerArr);
                    banner.setIndicator(indicatorView);
                    banner.setAdapter(mBannerImageAdapter);
                    return;
                }
                List<BannerBean> arrList = bannerList.getB();
                if (arrList != null && arrList.size() > 0) {
                    Banner banner = rootView.findViewById(R.id.chat_banner2);
                    banner.setVisibility(View.VISIBLE);
                    IndicatorView indicatorView = new IndicatorView(context)
                            .setIndicatorColor(Color.parseColor("#cccccc"))
                            .setIndicatorSelectorColor(Color.WHITE);
                    BannerBeanAdapter mBannerBeanAdapter = new BannerBeanAdapter(R.layout.leliao_banner_img_xml, arrList);
                    banner.setIndicator(indicatorView);
                    banner.setAdapter(mBannerBeanAdapter);
                    return;
                }
                rootView.findViewById(R.id.chat_banner2).setVisibility(View.GONE);
            }
        });
    }

    /**
     * Each click on start_push opens the app's system settings so the user can grant the
     * notification permission. It does nothing when the layout has no such view.
     */
    public void bindStartPush(View rootView) {
        TextView start_push = rootView.findViewById(R.id.start_push);
        if (start_push == null) return;
        start_push.setOnClickListener(v -> openPermissionSettings(v));
    }

    public void updateEntranceVisibility(View rootView) {
        if (rootView == null) return;
        // Both row ids must be present in rootView, because every case, including the default,
        // sets visibility on both rows.
        LinearLayout itemChatUI1 = rootView.findViewById(R.id.itemEntranceChatUI1);
        LinearLayout itemChatUI3 = rootView.findViewById(R.id.itemEntranceChatUI3);

        switch (LaunchConfig.uiStyle) {
            case UI3:
                itemChatUI1.setVisibility(View.GONE);
                itemChatUI3.setVisibility(View.VISIBLE);
                bindEntranceClicks(itemChatUI3);
                break;
            case UI1:
                itemChatUI1.setVisibility(View.VISIBLE);
                itemChatUI3.setVisibility(View.GONE);
                bindEntranceClicks(itemChatUI1);
                break;
            default:
                itemChatUI1.setVisibility(View.GONE);
                itemChatUI3.setVisibility(View.GONE);
                break;
        }
    }

    public void initEntrance(View rootView) {
        // When HomeInit already holds the config, it is applied at once. Otherwise init is started
        // and onInitLoaded applies the config once it is loaded. When rootView is null on that
        // deferred path, no request is made.
        SwitchConfigRes data = HomeInit.getInstance().getInitInfo();
        if (data != null) {
            Logger.info("功能入口开关配置--数据= " + data);
            updateFateEntrance(rootView, data);
            updateOnlineNotify(rootView, data);
            return;
        }
        if (rootView == null) return;
        HomeInit.getInstance().init(i -> onInitLoaded(rootView, i));
    }

    public void updateAccostBadge(View rootView) {
        // Only a sex value of 0 shows this badge. For other values the method returns and leaves
        // the badge as it is.
        if (CacheData.INSTANCE.getMSex() != 0) return;
        View layout = rootView.findViewById(R.id.layout_unread_num0);
        int accost_num = CacheData.INSTANCE.getAccost_num();
        if (accost_num > 0) {
            layout.setVisibility(View.VISIBLE);
            TextView tv_unread_num = rootView.findViewById(R.id.tv_unread_num0);
            // Uses the same cap as the who-viewed-me badge: for example, 120 shows "99+" and 5
            // shows "5".
            if (accost_num > 99) {
                tv_unread_num.setText("99+");
            } else {
                tv_unread_num.setText(AppUtil.toString(accost_num));
            }
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike bindEntranceClicks, this uses the activity passed by the caller rather than the
     * registered current activity.
     */
    public void bindFateEntrance(View rootView, Activity context) {
        View today_fate_entrance = rootView.findViewById(R.id.today_fate_entrance);
        if (today_fate_entrance == null) return;
        today_fate_entrance.setOnClickListener(v -> onFateEntranceClick(context, v));
    }

    public void loadUserInfo(View rootView, ConversationFraAdapter conversationFraAdapter) {
        Logger.trace("当前的通话记录信息:getUserPackageInfo");
        ApiRequests.requestUserPackage(null, new ApiCallback() {
            @Override
            public void onSuccess(Object data, String info, int type, int hasMorePages) {
                super.onSuccess(data, info, type, hasMorePages);
                Logger.trace("当前的通话记录信息:" + data);
                // The cast requires that requestUserPackage delivers a UserMoney object.
                UserMoney userMoney = (UserMoney) data;

                // The shared stores are updated before any view, so code reading them sees the new
                // values even if a view update below throws. The timestamp records when this data
                // was fetched.
                UserPkgManager.getInstance().setUserMoney(userMoney);
                // getG is the package's gold, the value UserPkgManager stores as AppConfig.gold.
                app.common.AppConfig.gold = userMoney.getGold();
                UserState.instance.setTimestamp(System.currentTimeMillis());

                CacheData.INSTANCE.setIschattag(userMoney.isChatTag());
                CacheData.INSTANCE.setWhoLookMeNum(userMoney.getC());
                AppSettings2.INSTANCE.setFreeVideoTime(userMoney.getP());
                AppSettings2.INSTANCE.setFreeVideoGold(userMoney.getE());
                AppConfigHolder.setCoins(userMoney.getA());

                // The order matters: the who-viewed-me update throws on a missing view, which
                // would skip the next two. The accost aide update catches its own errors, so the
                // call records update still runs after it.
                updateWhoSeeMeBadge(rootView, userMoney);
                Logger.trace("当前的通话记录信息:doHello");
                updateAccostAide(rootView, userMoney);
                Logger.trace("当前的通话记录信息:doCallRecord");
                updateCallRecords(rootView, userMoney);
            }
        });
    }
}
