/*
 * Shows a grid dialog of suggested users on the main screen, lets the user check or uncheck them,
 * and sends one batch greeting for the checked ones. open stores the callback and mode,
 * requestData runs its guards, requestUserList fetches the list and hands it to showDialogFor,
 * which builds the dialog through showDialog and setupList. In mode 2, a per-user, per-day flag in
 * the daily cache of AppSettings records whether today's showings are used up, and that flag stops
 * later opens. The displaying and sending flags block overlapping shows and sends. Exit paths go
 * through JallaLixManagerHolder.clearManager, which calls reset on the holder's manager.
 */
package jallalix;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.leliao.liao.R;
import com.jaltavel.baselibrary.bean.JallaLixUser2;
import com.jaltavel.baselibrary.bean.JallaLixUserList2;
import com.jaltavel.baselibrary.bean.SendJallaLixUser2;
import com.jaltavel.baselibrary.callback.CallbackInt;

import decoration.GridSpaceDecoration;
import loading.LoadingManager;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.common.AppSettings;
import app.common.CommonUtils;
import app.common.EventTracker;
import app.common.Logger;
import app.common.PageRegistry;
import app.common.ToastUtil;

import adapters.ChatUpUserAdapter;

import app.device.DeviceChecks;


import xe.DialogLayouts;

import app.dialog.CommonDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.main.MainActivity;
import zyxd.ycm.live.utils.AppUtil;

/**
 * Drives the daily match dialog. It fetches the user list, shows the list for a request, and sends
 * batch greetings to the checked users. One instance is kept in JallaLixManagerHolder, and most exit
 * paths call clearManager, which resets this object.
 */
public class JallaLixDialogManager {
    /**
     * Each showDialog call builds a new dialog; dismissDialog and reset act on whichever instance
     * is stored here.
     */
    private CommonDialog dialog;
    /**
     * Created only when setupList sees a non-empty list; while it stays null, notifyAdapter does
     * nothing.
     */
    private ChatUpUserAdapter adapter;
    private String logTag = "今日缘分弹框-manager-";
    private boolean shownToday;
    /**
     * Set when a show starts and cleared by dismissDialog, reset or a failed show; requestData and
     * showDialogFor return early while it is true.
     */
    private boolean displaying;
    private int requestType;// 为2时按每日剩余次数展示
    /**
     * Set just before the batch request is made and cleared in both of its callbacks; while it is
     * true, sendGreeting and requestData refuse to start.
     */
    private boolean sending;
    /**
     * Kept by showDialog so that dismissDialog can skip the dismiss when this activity is already
     * destroyed.
     */
    private Activity activity;
    private String remainingText = "";
    private ArrayList<JallaLixUser2> jallaLixUsers = new ArrayList<>(); //用户列表
    /**
     * Filled from jallaLixUsers only when a greeting is sent. It is cleared before each fill so IDs
     * are not counted twice.
     */
    private ArrayList<Long> selectedIds = new ArrayList<>();
    /**
     * Each path that answers it calls onBack(0) and then nulls it, so a later path cannot answer a
     * second time.
     */
    private CallbackInt callback;


    /**
     * 获取选中的打招呼对象ID
     *
     * @return 对象ID列表
     */
    private ArrayList<Long> getSelectedIds() {
        ArrayList<Long> lists = new ArrayList<>();
        if (jallaLixUsers.size() == 0) {
            return lists;
        }
        // Builds a new list on each call. Users whose E flag is 0 count as checked, and their A
        // value is taken as the ID; for flags 0, 1, 0 the result holds the first and third users'
        // IDs.
        for (int i = 0; i < jallaLixUsers.size(); i++) {
            if (jallaLixUsers.get(i).getE() == 0) {
                lists.add(jallaLixUsers.get(i).getA());
                Logger.logInfo(logTag, "遍历获取选中的招呼列表ID_" + jallaLixUsers.get(i).getA());
            }
        }
        return lists;
    }

    /**
     * 初始化视图列表
     *
     * @param activity 上下文
     * @param dialog 弹窗
     */
    private void setupList(final Activity activity, CommonDialog dialog) {

        // Both views are looked up in the dialog's layout, so without a dialog or an activity
        // there is nothing to bind.
        if (dialog == null || activity == null) {
            return;
        }

        RecyclerView recyclerView = (RecyclerView) dialog.getView(R.id.chat_up_rcl);
        TextView textView = (TextView) dialog.getView(R.id.fate_list_null_tip);

        // Exactly one of the empty tip and the grid is made visible.
        if (jallaLixUsers == null || jallaLixUsers.size() == 0) { // 显示空页面
            Logger.logMessage(logTag + "列表为空，空页面");
            textView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else { // 显示数据页面
            Logger.logMessage(logTag + "列表有数据，加载UI");
            textView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            adapter = new ChatUpUserAdapter(jallaLixUsers);
            // Three columns, so a list of six users fills two rows.
            GridLayoutManager layoutManager = new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false);
            recyclerView.setNestedScrollingEnabled(true);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);

            // The guard keeps repeated setups on the same view from stacking a second 5dp spacing
            // decoration.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new GridSpaceDecoration(AppUtil.dip2px(activity, 5f), 0));
            }

            if (DeviceChecks.isLargeScreen()) {
                View relativeLayout = dialog.getView(R.id.contentListView);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
                // Up to three users fit in one row, so the box shrinks to 110dp; four or more
                // users get 200dp.
                if (jallaLixUsers.size() <= 3) {
                    params.height = CommonUtils.dpToPx(110f); // 高度
                } else {
                    params.height = CommonUtils.dpToPx(200f); // 高度
                }
                relativeLayout.setLayoutParams(params);
            }

            // The listener receives the clicked item view, which onItemChecked updates directly.
            adapter.setOnItemClickListener((adapter, view, position) ->
                    onItemChecked(activity, recyclerView, adapter, view, position));
        }
    }


    // 判断今日是否已经展示过
    private boolean isDoneToday() {
        // The cache is JSON mapping a user ID to a map of yyyy-MM-dd days to a done flag, as
        // markCache and updateCache write it. Only a true flag for the current user and today
        // counts as done; a missing user, a missing day, a false flag or unparsable JSON all give
        // false.
        String json = AppSettings.instance.getDailyCache();
        Logger.logMessage(logTag + "今日缘分 获取缓存：" + json);
        if (TextUtils.isEmpty(json))
            return false;

        long userId = CommonUtils.getUserId();
        String day = AppUtil.getDate(System.currentTimeMillis(), "yyyy-MM-dd");
        try {
            Gson gson = new Gson();
            // The TypeToken keeps the full generic type, so Gson rebuilds the nested maps with
            // Long keys.
            Type type = new TypeToken<HashMap<Long, HashMap<String, Boolean>>>() {
            }.getType();
            HashMap<Long, HashMap<String, Boolean>> map = gson.fromJson(json, type);
            if (map.containsKey(userId)) {
                HashMap<String, Boolean> schedulerTrackMap = map.get(userId);
                if (schedulerTrackMap != null) {
                    if (schedulerTrackMap.containsKey(day)) {
                        Boolean dailyDoneTrack = schedulerTrackMap.get(day);
                        if (dailyDoneTrack != null && dailyDoneTrack) {
                            Logger.logMessage(logTag + "今日缘分 今日已经展示完成");
                            shownToday = false;
                            return true;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    // 处理列表项选择点击事件
    private void onItemChecked(Activity activity, RecyclerView recyclerView, BaseQuickAdapter adapter, View view, int position) {

        AppUtil.trackEvent(activity, "click_SelectBT_InSalutationBox_InHomepage");

        // E toggles between 0 (checked) and 1 (unchecked). Only the model flag and the clicked
        // cell's icon change; the adapter is not refreshed.
        if (jallaLixUsers.get(position).getE() == 0) { // 当前为选中状态
            Logger.logDebug(logTag + "今日缘分--变未选中");
            // The clicked cell itself: the grid's child index differs from the adapter position once it scrolls.
            ImageView imageView = view.findViewById(R.id.jallalix_xuan);
            imageView.setImageResource(R.mipmap.leliao_lib_fate_item_chose_normal_icon);
            jallaLixUsers.get(position).setE(1);
        } else {
            Logger.logDebug(logTag + "今日缘分--变选中");
            ImageView imageView = view.findViewById(R.id.jallalix_xuan);
            imageView.setImageResource(R.mipmap.leliao_lib_fate_item_chose_icon);
            jallaLixUsers.get(position).setE(0);
        }
    }

    // 处理关闭按钮点击事件
    private void onCloseClick(View view) {
        shownToday = false;

        // The callback is answered first, so the caller hears back even when dismissDialog skips
        // the dismiss for a destroyed activity.
        if (callback != null) {
            callback.onBack(0);
            callback = null;
        }

        EventTracker.trackEventWithBase("click_home_fate_angel_close");
        dismissDialog(dialog);
        // dismissDialog usually clears the manager already; this call covers its
        // destroyed-activity branch, which returns before doing so.
        JallaLixManagerHolder.getInstance().clearManager();
    }

    // 处理打招呼按钮点击事件
    private void onGreetClick(Activity activity, View view) {
        // A 2000 ms debounce is applied to the greet button on each tap before the send starts.
        View button = dialog.getView(R.id.jallalix_btn);
        if (button != null) {
            CommonUtils.setDebounceClick(button, 2000);
        }
        resetAndSend(activity);
    }

    // 处理男性用户的刷新逻辑
    private void refreshForMale(Activity activity, JallaLixUserList2 data) {
        Logger.logMessage(logTag + "今日缘分男 刷新");
        // Marks the dialog as displaying before building it, the same as the non-2 branch of
        // showDialogFor.
        displaying = true;
        showDialog(activity, data); // 展示弹窗
    }

    /**
     * 显示弹窗对话框
     *
     * @param activity    上下文
     * @param data        用户列表数据
     */
    private void showDialog(Activity activity, JallaLixUserList2 data) {
        // Stored before the null check, so a null activity also replaces the reference that
        // dismissDialog checks.
        this.activity = activity;
        if (activity == null)
            return;
        Logger.logMessage("今日缘分弹框信息 展示啊");

        // 构建 CommonDialog
        dialog = new CommonDialog.Builder(activity)
                .setLayout(DialogLayouts.getJallaLixLayout())
                .setCancelable(false)
                .setClickListener(R.id.chat_up_close, this::onCloseClick)        // 关闭按钮
                .setClickListener(R.id.jallalix_btn, view -> onGreetClick(activity, view)) // 打招呼按钮
                .build();

        // The steps after this look up views through the dialog, so they run once it is built and
        // shown.
        showSafely(dialog);

        updateRemainingText(data, dialog);  // 更新剩余次数显示
        playButtonAnimation(activity, dialog); // 播放按钮动画

        setupList(activity, dialog);        // 绑定列表
    }

    // 发送打招呼请求
    private void sendGreeting(final Activity activity) {
        // Only one batch request runs at a time. Both callbacks clear the flag and hide the loading.
        if (sending) {
            Logger.logMessage(this.logTag + "今日缘分 发送中");
            return;
        }

        selectedIds.addAll(getSelectedIds()); // 获取选中 ID
        // With nothing checked, a toast appears and sending stays false, so a later tap can try
        // again.
        if (selectedIds.size() == 0) {
            AppUtil.showToast("请选择打招呼对象");
            return;
        }

        HashMap<String, Object> map = EventTracker.buildBaseParams();
        map.put("peopleNum", selectedIds.size());
        EventTracker.trackEventWithMap("click_home_fate_angel_greeting", map);
        sending = true;
        Logger.logMessage(this.logTag + "今日缘分 开始发送");
        LoadingManager.getInstance().show(activity); // 显示加载动画
        AppUtil.trackEvent(activity, "click_SayHelloBT");

        // The selectedIds list itself is passed to the request object.
        SendJallaLixUser2 sendJallaLixUser2 = new SendJallaLixUser2(CacheData.INSTANCE.getMUserId(), selectedIds);
        ApiRequests.quickAccostToUserByMan(null, sendJallaLixUser2, new ApiCallback() {
            @Override
            public void onFail(String msg, int code, int type) {
                sending = false;
                LoadingManager.getInstance().hide();
                Logger.logMessage(logTag + "今日缘分 发送失败：" + msg + code + "_" + msg);
            }

            @Override
            public void onSuccess(Object data, String msg, int code, int total) {
                sending = false;
                LoadingManager.getInstance().hide();
                Logger.logMessage(logTag + "今日缘分 发送完成" + msg + code + total + "_object_" + data);
                if (code == 0) {
                    AppUtil.showToast("消息已发送");
                }

                // Mode 2 ends the session after one send: the caller is answered and the dialog is
                // closed. Other modes keep the dialog open and fetch a fresh list with show set to
                // false, so only the rows and texts refresh.
                if (requestType == 2) { // 展示
                    if (callback != null) {
                        callback.onBack(0);
                        callback = null;
                        JallaLixManagerHolder.getInstance().clearManager();
                    }
                    dismissDialog(dialog);
                } else {
                    clearSelectedIds(); // 清空选中 ID
                    requestUserList(activity, false); // 重新请求用户列表
                }
            }
        });
    }

    private void updateRemainingText(JallaLixUserList2 data, CommonDialog dialog) {
        if (data == null || dialog == null) {
            Logger.logMessage("今日缘分弹框信息：重置剩余文案：null");
            return;
        }

        Logger.logMessage(logTag + "剩余免费次数= " + data.getB());

        // For example, a B of 3 sets "剩余3次免费搭讪"; a B of 0 or less falls back to the C text from
        // the response.
        if (data.getB() > 0) {
            remainingText = "剩余" + data.getB() + "次免费搭讪";
        } else {
            remainingText = data.getC();
        }

        TextView txtView = (TextView) dialog.getView(R.id.fate_over_times);
        if (txtView != null) {
            Logger.logMessage("今日缘分弹框信息：重置剩余文案：刷新");
            txtView.setText(remainingText);
        }
    }

    // 更新弹窗UI状态
    private void updateButtonState(JallaLixUserList2 data, CommonDialog dialog) {

        if (data == null || dialog == null) {
            return;
        }

        // 实际数据列表
        RecyclerView recyclerView = (RecyclerView) dialog.getView(R.id.chat_up_rcl);
        // 空数据UI
        TextView textView = (TextView) dialog.getView(R.id.fate_list_null_tip);
        // 打招呼按钮
        View view0 = dialog.getView(R.id.jallalix_btn);
        // The button is shown in both branches; only its background changes, with one drawable for
        // a filled list and another for an empty list.
        view0.setVisibility(View.VISIBLE);
        if (data.getA() != null && data.getA().size() > 0) { // 显示数据页面
            Logger.logMessage(logTag + "拿到的用户列表数据，数据页面");
            textView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            view0.setBackgroundResource(R.drawable.leliao_login_button_bg_phone);
        } else { // 显示空页面
            Logger.logMessage(logTag + "拿到的用户列表数据为空，空页面");
            textView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            view0.setBackgroundResource(R.drawable.leliao_btn_yuanfen_unchose);
        }
    }

    /**
     * 展示弹窗
     *
     * @param activity 上下文
     * @param data     数据
     */
    private void showDialogFor(Activity activity, JallaLixUserList2 data) {

        // A second success callback that arrives while a dialog is up does not build another
        // dialog.
        if (displaying) {
            Logger.logMessage(logTag + "今日缘分 正在展示");
            return;
        }

        // Mode 2 first writes today's remaining count to the cache, so isDoneToday can stop later
        // opens once D reaches zero.
        if (requestType == 2) {
            // 更新缓存
            Logger.logMessage(logTag + "今日缘分 展示次数：" + data.getD());
            updateCache(data.getD());

            // 今日展示次数已用完
            if (data.getD() <= 0) {
                Logger.logMessage(logTag + "今日缘分 展示次数今日已经完成");
                if (callback != null) {
                    callback.onBack(0);
                    callback = null;
                    JallaLixManagerHolder.getInstance().clearManager();
                }
                return;
            }
            Logger.logMessage(logTag + "今日缘分 展示--tag=2");
            // Queued on PageRegistry.mainHandler with zero delay, so the dialog is built as a
            // later message on that handler rather than inside the network callback; displaying is
            // only set once that message runs.
            PageRegistry.mainHandler.postDelayed(() -> refreshForMale(activity, data), 0L);
        } else {
            Logger.logMessage(logTag + "今日缘分 展示--tag=1");
            displaying = true;
            showDialog(activity, data); // 展示弹窗
        }
    }

    // 播放按钮动画
    private void playButtonAnimation(Activity activity, CommonDialog dialog) {
        if (dialog == null)
            return;

        // The scale animation runs on the greet button until dismissDialog clears it.
        ScaleAnimation scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(activity, R.anim.today_button_scale);
        View view0 = dialog.getView(R.id.jallalix_btn);
        if (view0 != null) {
            view0.setVisibility(View.VISIBLE);
            view0.startAnimation(scaleAnimation);
            Logger.logDebug(logTag + "开启动画");
        }
    }

    private void markCache(long userId, String day, int leftTrack) {
        // Writes a fresh map that holds only this user and today, dropping any other entries. A
        // positive leftTrack stores false; zero or less stores true.
        HashMap<String, Boolean> schedulerTrackMap = new HashMap<>();
        if (leftTrack > 0) {
            schedulerTrackMap.put(day, false);
        } else {
            schedulerTrackMap.put(day, true);
        }

        HashMap<Long, HashMap<String, Boolean>> map = new HashMap<>();
        map.put(userId, schedulerTrackMap);
        Gson gson = new Gson();
        // For example, user 42 with a leftTrack of 0 is stored as 42 mapped to today with true,
        // which isDoneToday then reads as done.
        String content = gson.toJson(map);
        Logger.logMessage(logTag + "今日缘分 标记缓存：" + content);
        AppSettings.instance.setDailyCache(content);
    }

    /**
     * 请求用户列表数据
     *
     * @param activity  上下文
     * @param show 是否展示弹窗
     */
    private void requestUserList(final Activity activity, boolean show) {
        // The server type is 1 only for a first show in mode 2; mode 1 and the refreshes after a
        // send (show false) use 0.
        int type = show && requestType == 2 ? 1 : 0;
        ApiRequests.requestQuickAccostList(type, null, new ApiCallback() {
            @Override
            public void onFail(String msg, int code, int total) {
                Logger.logMessage(logTag + "今日缘分 失败：" + code + "_" + msg);
                // Any fetch failure, including a refresh after a send, shows the server message
                // and tears down the manager.
                shownToday = false;
                ToastUtil.show(msg);
                JallaLixManagerHolder.getInstance().clearManager();
            }

            @Override
            public void onSuccess(Object data, String msg, int code, int total) {

                Logger.logInfo(logTag, "今日缘分获取今日缘分用户列表信息成功:" + data.toString() + "_类型_" + total);
                Logger.logMessage("今日缘分弹框信息：" + data.toString());

                JallaLixUserList2 result = (JallaLixUserList2) data;

                Logger.logMessage("今日缘分弹框信息：剩余：" + result.getD());

                if (result.getD() == 0) {
                    shownToday = false;
                }

                // The text is refreshed before the list swap and again at the end; this first call
                // runs only for a dialog that is already open.
                if (dialog != null) {
                    Logger.logMessage("今日缘分弹框信息：重置剩余文案：" + result.getB());
                    updateRemainingText(result, dialog);
                }

                // The list is cleared and refilled in place rather than replaced, so the list
                // object that setupList passed to the adapter is the one that receives the new
                // rows.
                clearSelectedIds(); // 清空选中ID列表
                clearJallaLixUsers(); // 清空用户数据列表
                jallaLixUsers.addAll(result.getA()); // 添加数据

                // On a first show, the dialog is built from the refilled list; on a refresh,
                // notifyAdapter redraws the existing grid instead.
                if (show) {
                    showDialogFor(activity, result); // 展示弹窗
                }

                notifyAdapter();

                // For a first show in mode 2 the dialog is built later on the handler, so the
                // dialog can still be null here and these updates are skipped.
                if (dialog != null) {
                    updateRemainingText(result, dialog);
                    updateButtonState(result, dialog); // 更新UI
                }
            }
        });
    }

    // 安全地显示弹窗
    private void showSafely(CommonDialog dialog) {
        // If showing fails, displaying is left false, so a later requestData is not blocked.
        try {
            if (!dialog.isShowing()) {
                dialog.show();
            }
            displaying = true;
        } catch (Exception ex) {
            ex.printStackTrace();
            displaying = false;
            shownToday = false;
        }
    }

    // 清空用户数据列表
    private void clearJallaLixUsers() {
        if (jallaLixUsers != null)
            jallaLixUsers.clear();
    }

    // 清空选中 ID
    private void clearSelectedIds() {
        if (selectedIds != null)
            selectedIds.clear();
    }

    // 标记展示完成
    private void updateCache(int leftTrack) {
        // There are four cases: no cache, a cache without this user, this user with an entry for
        // today, and this user without one. Only the third case keeps the stored map with its
        // other days; the others rewrite the cache with this user and today alone.
        AppSettings appSettings = AppSettings.instance;
        String json = appSettings.getDailyCache();
        long userId = CommonUtils.getUserId();
        String day = AppUtil.getDate(System.currentTimeMillis(), "yyyy-MM-dd");

        if (TextUtils.isEmpty(json)) {
            Logger.logMessage(logTag + "今日缘分 开始缓存1");
            markCache(userId, day, leftTrack);
            return;
        }

        Gson gson = new Gson();
        Type type = new TypeToken<HashMap<Long, HashMap<String, Boolean>>>() {
        }.getType();
        HashMap<Long, HashMap<String, Boolean>> map = gson.fromJson(json, type);
        if (!map.containsKey(userId)) {
            Logger.logMessage(logTag + "今日缘分 开始缓存2");
            appSettings.setDailyCache("");
            markCache(userId, day, leftTrack);
            return;
        }

        HashMap<String, Boolean> schedulerTrackMap = map.get(userId);
        if (schedulerTrackMap != null && schedulerTrackMap.containsKey(day)) {
            // Zero or fewer left marks today as done, the same rule markCache uses.
            if (leftTrack <= 0) {
                schedulerTrackMap.put(day, true);
            } else {
                schedulerTrackMap.put(day, false);
            }
            map.put(userId, schedulerTrackMap);
            Logger.logMessage(logTag + "今日缘分 开始缓4");
            String content = gson.toJson(map);
            Logger.logMessage(logTag + "今日缘分 更新缓存：" + content);
            appSettings.setDailyCache(content);
        } else {
            Logger.logMessage(logTag + "今日缘分 开始缓存3");
            appSettings.setDailyCache("");
            markCache(userId, day, leftTrack);
        }
    }

    // 刷新列表
    private void notifyAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    // 重置并发送打招呼请求
    private void resetAndSend(final Activity activity) {
        // Clearing first keeps IDs from an earlier tap out of this batch, because sendGreeting
        // appends to selectedIds.
        clearSelectedIds();
        sendGreeting(activity);
    }

    // 关闭对话框
    private void dismissDialog(CommonDialog dialog) {
        // displaying is cleared before anything else, so even the destroyed-activity return leaves
        // later requests unblocked.
        try {
            displaying = false;
            if (dialog != null) {
                View view = dialog.getView(R.id.jallalix_btn);
                if (view != null) {
                    view.clearAnimation();
                }
                // When the activity is destroyed, both the dismiss and the clearManager call below
                // are skipped.
                if (this.activity != null && this.activity.isDestroyed()) { // 不抛异常
                    return;
                }

                dialog.dismiss();
            }
            // Resets the holder's manager, which nulls the dialog and the callback and empties the
            // lists on that instance.
            JallaLixManagerHolder.getInstance().clearManager();
        } catch (Exception ex) {
            ex.printStackTrace();
            displaying = false;
            shownToday = false;
        }
    }


    /**
     * @param type     为2时按每日剩余次数展示
     */
    public void open(final Activity activity, int type, CallbackInt callback) {
        // The callback is stored before the null check, so the reset run by clearManager can drop
        // it.
        this.callback = callback;
        if (activity == null) {
            JallaLixManagerHolder.getInstance().clearManager();
            return;
        }

        Logger.logMessage(logTag + "今日缘分 请求数据2");
        // Mode 2 turns on the daily cache check in requestData and the count handling in
        // showDialogFor; any other value shows the list directly.
        requestType = type;
        requestData(activity);
    }

    public void reset() {
        // If the dialog is showing over a destroyed activity, reset returns at once and leaves
        // every field as it was.
        if (dialog != null) {
            if (dialog.isShowing()) {
                if (activity != null && activity.isDestroyed()) { // 不抛异常
                    return;
                }
                dialog.dismiss();
            }
            // The references are dropped whether or not the dialog was showing.
            activity = null;
            dialog = null;
        }
        callback = null;
        shownToday = false;
        remainingText = null;
        requestType = 0;
        sending = false;
        displaying = false;
        adapter = null;
        if (jallaLixUsers != null)
            jallaLixUsers.clear();
        if (selectedIds != null)
            selectedIds.clear();
    }

    public void requestData(Activity activity) {
        // The guards run in this order: a usable activity, the mode 2 done-today check, a show in
        // progress, a send in progress, then the main-screen check. The first two and the last end
        // the manager; the middle two just return.
        if (activity == null || activity.isFinishing()) {
            Logger.logMessage(logTag + "今日缘分 activity已经销毁");
            JallaLixManagerHolder.getInstance().clearManager();
            return;
        }

        if (requestType == 2 && isDoneToday()) { // 今日已展示完成则结束
            JallaLixManagerHolder.getInstance().clearManager();
            return;
        }

        if (displaying) {
            Logger.logMessage(logTag + "今日缘分 正在展示");
            return;
        }

        if (sending) { // 正在发送
            Logger.logMessage(logTag + "今日缘分 正在发送中");
            ToastUtil.show("正在发送中...");
            return;
        }

        // Only MainActivity fetches; other screens answer the callback with 0 and end the manager.
        if (activity instanceof MainActivity) { //主页才处理
            Logger.logMessage(logTag + "今日缘分 开始请求数据");
            requestUserList(activity, true);
        } else { // 如果不是主页则退出
            if (callback != null) {
                callback.onBack(0);
            }
            Logger.logMessage(logTag + "今日缘分 当前页面非HomePage");
            JallaLixManagerHolder.getInstance().clearManager();
        }
    }

    public void setShownToday(boolean shown) {
        this.shownToday = shown;
    }
}
