/*
 * Shows a horizontally scrolling banner of gift and action items and moves it step by step until
 * the content runs out. loadBanner fills the scroll view's screenContent layout with a one-screen
 * spacer and one screen-wide row per item, makes it visible and calls resumeScroll. scheduleScroll
 * arms a one-shot Timer whose task posts a step to the main thread. Each step scrolls 30 px and
 * schedules the next Timer, pausing 3 s at every screen width. All scroll state lives in static
 * fields, so only one banner runs at a time, and hideBanner or the end of content stops it.
 */
package jallalix;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.leliao.liao.R;
import com.jaltavel.baselibrary.bean.TvResInfoItem;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.common.CommonUtils;
import app.common.ImageLoader;
import app.common.Logger;
import app.common.PageRegistry;

import zyxd.ycm.live.data.ScreenBannerData;
import zyxd.ycm.live.utils.AppUtil;

/**
 * 飘屏模块
 */
public abstract class ScreenBanner {

    /**
     * Holds the Timer for the next step only. Each step cancels it and creates a new one, so at
     * most one step is pending.
     */
    private static Timer scrollTimer;
    private static boolean isScrolling = false;//飘屏滚动中、不可触发loadBanner
    private static boolean isPaused = false;//飘屏暂停中、自动暂停和滚动状态、避免loadBanner后连续暂停和滚动
    /**
     * Grows by 30 on each step that passes the end check, even when the view did not move, and is
     * compared with getScrollX to detect the end. Only loadBanner with isReset resets it.
     */
    private static int currentX = 0;//飘屏滚动距离
    /**
     * Rises by 1 at each pause and is pushed to ScreenBannerData on every pause and on
     * resumeScroll.
     */
    private static int showPosition = 0;//飘屏滚动位置

    /**
     * Does nothing when no timer is set. purge and cancel drop the pending step, and nulling the
     * field leaves scheduleScroll free to create a new Timer.
     */
    public static void stopTimer() {
        try {
            if (scrollTimer != null) {
                scrollTimer.purge();
                scrollTimer.cancel();
                scrollTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void scheduleScroll(HorizontalScrollView scrollView, int screenWidth, long delay) {
        try {
            // Does not cancel the previous Timer itself; every caller runs stopTimer first so no
            // old timer keeps firing.
            scrollTimer = null;
            scrollTimer = new Timer();
            // 使用上次保存的 currentX 恢复滚动
            scrollTimer.schedule(createScrollTask(scrollView, screenWidth), delay);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one 30 px step. Steps chain every 100 ms, and a pause step waits 3 s instead. The
     * task posts each step to the main thread.
     */
    public static TimerTask createScrollTask(HorizontalScrollView scrollView, int screenWidth) {
        // One screen wide, as the spacer and every item are. A pause falls on the first step that
        // reaches each multiple, so a width that is not a multiple of 30 still pauses on each item.
        final int minReStartPos = screenWidth;
        return new TimerTask() {
            @Override
            public void run() {
                // Timer tasks run on the Timer's own thread, so the view work in step is posted to
                // the main handler.
                PageRegistry.mainHandler.post(this::step);
            }

            private void step() {
                int currentScrollX;
                try {
                    // If scrolling throws, the banner is hidden and the chain ends, because no
                    // next Timer is scheduled.
                    scrollView.scrollBy(30, 0);
                    currentScrollX = scrollView.getScrollX();
                } catch (Exception e) {
                    e.printStackTrace();
                    hideBanner(scrollView);
                    return;
                }

                Logger.debug("飘屏定时器scrollX:" + currentScrollX + " currentX:" + currentX + " " + showPosition);
                // 重置
                if (currentScrollX == 0) {
                    // A position still 0 after a 30 px scroll means the view did not move, so the
                    // step retries in 100 ms without advancing currentX.
                    stopTimer();
                    scheduleScroll(scrollView, screenWidth, 100);
                    return;
                }
                // 飘屏结束、自动隐藏
                if (currentX > (currentScrollX + 30)) {
                    // Reached once the view stops moving: scrollX stays put while currentX keeps
                    // growing by 30. With the view stuck at 900, currentX reaches 900, 930 and
                    // 960, and the step that sees 960 > 930 ends the banner and clears
                    // ScreenBannerData.
                    Logger.debug("飘屏结束");
                    isScrolling = false;
                    hideBanner(scrollView);
                    ScreenBannerData.clear();
                    return;
                }
                // 不停更新、currentX用来判断是否滚动到终点
                currentX = currentX + 30;
                Logger.debug("飘屏滚动距离：" + currentX + "_" + currentScrollX);
                // 每轮自动暂停
                if (!isPaused && currentScrollX >= minReStartPos && currentScrollX % minReStartPos < 30) {
                    isPaused = true;
                    Logger.debug("飘屏滑动暂停:" + screenWidth);
                    stopTimer();
                    showPosition = showPosition + 1;
                    ScreenBannerData.setShowPosition(showPosition);
                    // 恢复滚动 3s 后
                    scheduleScroll(scrollView, screenWidth, 3000);
                } else {
                    // 继续滚动
                    isPaused = false;
                    stopTimer();
                    ScreenBannerData.scrollIng();
                    // 恢复滚动
                    scheduleScroll(scrollView, screenWidth, 100);
                }
            }
        };
    }


    /**
     * Stops the timer and clears isScrolling at once, so a later loadBanner is no longer refused.
     * currentX and showPosition keep their values until a load with isReset.
     */
    public static void hideBanner(HorizontalScrollView scrollView) {
        stopTimer();
        ScreenBanner.isScrolling = false;

        if (scrollView != null) {
            // The visibility change is posted to the main thread.
            PageRegistry.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Restarts the step chain 100 ms after pushing showPosition. Nothing is reset here, so
     * scrolling continues from the saved currentX and showPosition.
     */
    private static void resumeScroll(HorizontalScrollView scrollView, int screenWidth) {
        stopTimer();
        Logger.debug("飘屏currentX:" + currentX);
        ScreenBannerData.setShowPosition(showPosition);
        scheduleScroll(scrollView, screenWidth, 100);
    }

    /**
     * Does nothing for an item without a URL. Otherwise it records the click and opens the URL in
     * the page registry's current activity rather than the one passed in.
     */
    private static void onItemClick(TvResInfoItem itemInfo, Activity activity, View v) {
        // 跳转
        if (!TextUtils.isEmpty(itemInfo.getUrl())) {
            AppUtil.trackEvent(activity, "click_FloatingScreen");//飘屏点击量
            AppUtil.jumpToMyWebPageUserId(PageRegistry.getCurrentActivity(), itemInfo.getUrl(), "活动", false);
        }
    }

    /**
     * Returning true consumes every touch event passed to this listener.
     */
    private static boolean onBannerTouch(View v, MotionEvent event) {
        return true;
    }

    private static void addGiftItem(Activity activity, TvResInfoItem itemInfo, LinearLayout layout, int screenWidth, int height) {
        View giftItem = LayoutInflater.from(activity).inflate(R.layout.leliao_screen_gift_view, null);
        LinearLayout giftItemView = giftItem.findViewById(R.id.screenGiftParent);
        // Inflated with a null root, so the sizes are set in code. Each row is exactly one screen
        // wide and 52 dp tall, matching the spacer, so each pause in createScrollTask lines up
        // with a row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = screenWidth;
        params.height = height;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        giftItemView.setLayoutParams(params);
        giftItemView.setLayoutParams(params);
        layout.addView(giftItemView);

        ImageView userIconView = giftItem.findViewById(R.id.screenGiftUserIcon);
        ImageView giftIconView = giftItem.findViewById(R.id.screenGiftIcon);
        // Color.alpha(0) is 0, and a background resource id of 0 removes any background from the
        // gift icon.
        giftIconView.setBackgroundResource(Color.alpha(0));
        TextView senderUserNameView = giftItem.findViewById(R.id.screenGiftSenderName);
        TextView receiverUserNameView = giftItem.findViewById(R.id.screenGiftReceiverName);
        TextView senderTxtView = giftItem.findViewById(R.id.screenGiftSenderTxt);
        TextView giftNameView = giftItem.findViewById(R.id.screenGiftName);
        TextView subtitleView = giftItem.findViewById(R.id.screenGiftSubTitle);
        ImageView bgIconView = giftItem.findViewById(R.id.screenGiftBgIcon);

        // Both names are shortened with CommonUtils.truncateText using a limit of 3.
        senderUserNameView.setText(CommonUtils.truncateText(itemInfo.getS1(), 3));
        receiverUserNameView.setText(CommonUtils.truncateText(itemInfo.getS3(), 3));
        senderTxtView.setText(" " + itemInfo.getS2() + " ");
        subtitleView.setText(itemInfo.getSubtitle());
        // Type 1 shows the receiver and uses getS4 as the gift text with the gift background. Any
        // other type hides the receiver and shows getS3 as the gift text with the action
        // background.
        if (itemInfo.getType() == 1) {
            receiverUserNameView.setVisibility(View.VISIBLE);
            giftNameView.setText(" " + itemInfo.getS4());
            bgIconView.setBackgroundResource(R.mipmap.leliao_app_bg_screen_gift);
        } else {
            receiverUserNameView.setVisibility(View.GONE);
            giftNameView.setText(" " + itemInfo.getS3());
            bgIconView.setBackgroundResource(R.mipmap.leliao_app_bg_screen_action);
        }
        ImageLoader.loadFit(userIconView, itemInfo.getIcon1());
        ImageLoader.loadWithError(giftIconView, itemInfo.getIcon2(), R.mipmap.leliao_lib_iv_bg_tv_gift_default);
        // 点击事件
        giftItem.setOnClickListener((v) -> onItemClick(itemInfo, activity, v));
    }

    /**
     * Puts one screen of blank space ahead of the items, so at scroll position 0 no item is shown
     * yet. Each later multiple of the screen width then falls on the start of an item.
     */
    private static void addSpacer(Activity activity, LinearLayout layout, int screenWidth, int height) {
        // 滚动的空白处
        RelativeLayout giftItemSpacer = new RelativeLayout(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height);
        params.width = screenWidth;
        params.height = height;
        giftItemSpacer.setLayoutParams(params);
        giftItemSpacer.setLayoutParams(params);
        layout.addView(giftItemSpacer);
    }

    /**
     * With isReset, the call clears the saved progress, cancels FloatingScreenBanner's timer,
     * scrolls back to 0 and reads ScreenBannerData.getData(); any exception there aborts the load.
     * Without isReset, it is refused while a banner is scrolling and reads getChatData() instead.
     */
    public static void loadBanner(Activity activity, HorizontalScrollView scrollView, boolean isReset) {
        Logger.debug("飘屏开始加载：" + isReset);
        FloatingScreenBanner.resetLoading();
        if (!isReset && isScrolling) {
            Logger.debug("飘屏正在滚动中");
            return;
        }

        if (scrollView == null) {
            Logger.debug("飘屏scrollView null");
            return;
        }

        List<TvResInfoItem> itemDataList;
        if (isReset) {
            try {
                ScreenBanner.currentX = 0;
                ScreenBanner.showPosition = 0;
                FloatingScreenBanner.cancelTimer();
                scrollView.scrollTo(0, 0);
                itemDataList = ScreenBannerData.getData();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else {
            itemDataList = ScreenBannerData.getChatData();
        }

        // An empty list stops the timer but leaves isScrolling and the visibility unchanged.
        if (itemDataList == null || itemDataList.size() <= 0) {
            ScreenBanner.stopTimer();
            Logger.debug("飘屏data null");
            return;
        }
        Logger.debug("飘屏开始加载：" + itemDataList.size());
        ScreenBanner.isScrolling = true;
        // 显示view
        showBanner(scrollView);
        // 触摸事件
        scrollView.setOnTouchListener((v, event) -> onBannerTouch(v, event));
        // 飘屏内容
        LinearLayout giftItemListView = scrollView.findViewById(R.id.screenContent);
        // Old rows are removed, so a reload rebuilds the whole strip from the chosen list.
        giftItemListView.removeAllViews();
        // 屏幕宽度
        int width = CommonUtils.getScreenWidth(activity);
        int height = AppUtil.dip2px(activity, 52.0F);

        // 最前面空白
        addSpacer(activity, giftItemListView, width, height);
        // 后面出现的滚动礼物等信息
        for (TvResInfoItem itemInfo : itemDataList) {
            // 添加资源信息
            addGiftItem(activity, itemInfo, giftItemListView, width, height);
        }
        // 重新加载
        resumeScroll(scrollView, width);
    }

    private static void showBanner(HorizontalScrollView scrollView) {
        if (scrollView != null) {
            PageRegistry.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Visibility depends on getData() at the moment the post runs, even when the
                    // rows came from getChatData().
                    if (ScreenBannerData.getData() != null) {
                        scrollView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }
}
