/*
 * Runs a banner strip that scrolls itself right to left through gift and action items. loadBanner
 * fills the strip with a screen-wide blank spacer and one screen-wide item per data entry, then
 * starts a chain of one-shot Timer tasks. Each task scrolls one step and then schedules the next
 * step, pauses on an item, or ends the run. All state is static and shared by every caller: the
 * running flag, the strip in motion, a deferred load, the distance counter, the pause flag and the
 * position reported to ScreenBannerData.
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

public abstract class FloatingScreenBanner {

    /**
     * Holds only the timer for the next step; each step cancels it and makes a new one, because a
     * cancelled Timer cannot schedule again.
     */
    private static Timer scrollTimer;
    /**
     * Set in loadBanner and cleared at the end or on stop; while true, loadBanner keeps the load for the run's end.
     */
    private static boolean isScrolling;//滚动中不重复进行滚动
    /**
     * The strip that scrolls, and a load it was asked for meanwhile (new items pushed): run at the run's end, in place
     * of clearing.
     */
    private static HorizontalScrollView runningStrip;
    /**
     * Holds a single load, so a second push during the same run replaces the first.
     */
    private static Runnable loadAfterRun;
    /**
     * Sum of the steps taken in this run, compared with the strip's real offset to detect the end;
     * reset only by a load with update true.
     */
    private static int currentX;
    /**
     * True only for the step right after a pause started, which makes that step always move on
     * instead of pausing again.
     */
    private static boolean paused;//是否暂停，暂停则不进行滚动

    private static int position;//当前滚动到的位置

    /**
     * Pixels per step; at one step per 100 ms that is 300 px a second, so a 1080 px item takes 36
     * steps (3.6 s) to reach its pause.
     */
    private static int scrollStep = 30;//表示一次滚动的步长

    /**
     * Also called from inside a running task: Timer.cancel lets that task finish, and the task
     * then installs a new timer through scheduleScroll.
     */
    public static void cancelTimer() {
        if (scrollTimer != null) {
            scrollTimer.purge();
            scrollTimer.cancel();
            scrollTimer = null;
        }
    }

    private static void scheduleScroll(HorizontalScrollView scrollView, int scrollWidth, long delay) {
        scrollTimer = null;
        scrollTimer = new Timer();
        scrollTimer.schedule(createScrollTask(scrollView, scrollWidth), delay);
    }

    public static TimerTask createScrollTask(HorizontalScrollView scrollView, int scrollWidth) {
        // Pause interval: one item width. A pause is taken on the first step that reaches each
        // multiple of it, so widths that are not a step multiple still pause on every item.
        int pagWidth = scrollWidth;
        return new TimerTask() {
            @Override
            public void run() {
                final int scrollX;
                // scrollBy clamps to the content range, so at the end scrollX stops growing; a
                // failure here stops the run without running a deferred load or clearing the data.
                try {
                    scrollView.scrollBy(scrollStep, 0);
                    scrollX = scrollView.getScrollX();
                } catch (Exception e) {
                    e.printStackTrace();
                    stopScroll(scrollView);
                    return;
                }
                Logger.info("飘屏定时器scrollX:" + scrollX + " currentX:" + currentX + " " + position);
                // An offset still at 0 means the step had no effect; it is retried in 100 ms
                // without being counted.
                if (scrollX == 0) {
                    cancelTimer();
                    scheduleScroll(scrollView, scrollWidth, 100);
                    return;
                }
                // After each step that moved, currentX equals scrollX; once the view stops,
                // currentX keeps growing by a step per tick, so this holds only after the offset
                // has stayed put for several ticks.
                if (currentX > scrollX + scrollStep) {
                    //滚动结束
                    Logger.info("飘屏结束");
                    cancelTimer();
                    // The run ends on the main thread, where new items are pushed and loaded, so a
                    // push either leaves its load for here or comes after the clear.
                    PageRegistry.mainHandler.post(() -> {
                        // stopScroll goes first so isScrolling is false and the deferred load is
                        // not deferred again; its GONE post is queued ahead of that load's VISIBLE
                        // post, so a reloaded strip ends up visible.
                        stopScroll(scrollView);
                        Runnable next = loadAfterRun;
                        loadAfterRun = null;
                        if (next != null) next.run();
                        else ScreenBannerData.clear();
                    });
                    return;
                }
                //累计滚动距离
                currentX = currentX + scrollStep;
                Logger.info("飘屏滚动距离：" + currentX + "_" + scrollX);
                // Pauses for 3 s each time the offset reaches a positive multiple of pagWidth
                // (within one step), then moves on in 100 ms steps.
                if (!paused && pagWidth <= scrollX && scrollX % pagWidth < scrollStep) {
                    paused = true;//表示已经暂停，等待指定时长
                    Logger.info("飘屏滑动暂停:" + scrollWidth);
                    cancelTimer();
                    //即将做一次暂停
                    position++;
                    ScreenBannerData.setShowPosition(position);
                    scheduleScroll(scrollView, scrollWidth, 3000);
                } else {
                    paused = false;
                    cancelTimer();
                    ScreenBannerData.scrollIng();
                    scheduleScroll(scrollView, scrollWidth, 100);
                }
            }
        };
    }

    /**
     * Clears the running flag at once so a following loadBanner can start; hiding is posted
     * because this may run on the timer thread.
     */
    public static void stopScroll(HorizontalScrollView scrollView) {
        cancelTimer();
        isScrolling = false;
        if (scrollView != null) {
            PageRegistry.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Publishes the current position and starts the first step after 100 ms; currentX and position
     * are not reset here.
     */
    private static void restartScroll(HorizontalScrollView scrollView, int scrollWidth) {
        cancelTimer();
        Logger.info("飘屏currentX:" + currentX);
        ScreenBannerData.setShowPosition(position);
        scheduleScroll(scrollView, scrollWidth, 100);
    }

    /**
     * Items without a URL ignore clicks; the page opens from PageRegistry's current activity, not
     * the one that built the item.
     */
    private static void onItemClick(TvResInfoItem info, Activity activity, View view) {
        if (TextUtils.isEmpty(info.getUrl())) {
            return;
        }
        AppUtil.trackEvent(activity, "click_FloatingScreen");
        AppUtil.jumpToMyWebPageUserId(PageRegistry.getCurrentActivity(), info.getUrl(), "活动", false);
    }

    /**
     * Returning true consumes every touch, so only the timer moves the strip.
     */
    private static boolean consumeTouch(View v, MotionEvent m) {
        return true;
    }

    /**
     * Each item is screen-wide and 52 dp high, matching the pause interval. Type 1 shows the
     * receiver and takes the gift text from S4; any other type hides the receiver and shows S3 as
     * the gift text, on a different background.
     */
    private static void addGiftItem(Activity activity, TvResInfoItem info, LinearLayout linearLayout, int width, int h) {
        View giftView = LayoutInflater.from(activity).inflate(R.layout.leliao_screen_gift_view, null);
        LinearLayout giftViewLayoutBg = (LinearLayout) giftView.findViewById(R.id.screenGiftParent);
        LinearLayout.LayoutParams layoutBg_LP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutBg_LP.width = width;
        layoutBg_LP.height = h;
        layoutBg_LP.gravity = Gravity.CENTER_HORIZONTAL;
        giftViewLayoutBg.setLayoutParams(layoutBg_LP);
        giftViewLayoutBg.setLayoutParams(layoutBg_LP);
        linearLayout.addView(giftViewLayoutBg);

        ImageView ivHead = (ImageView) giftView.findViewById(R.id.screenGiftUserIcon);
        ImageView ivGift = ((ImageView) giftView.findViewById(R.id.screenGiftIcon));
        ivGift.setBackgroundResource(Color.alpha(0));
        TextView sendName = (TextView) giftView.findViewById(R.id.screenGiftSenderName);
        TextView recvName = (TextView) giftView.findViewById(R.id.screenGiftReceiverName);
        TextView sendeTxt = (TextView) giftView.findViewById(R.id.screenGiftSenderTxt);
        TextView giftTxt = (TextView) giftView.findViewById(R.id.screenGiftName);
        TextView tipTxt = (TextView) giftView.findViewById(R.id.screenGiftSubTitle);
        ImageView bgIcon = (ImageView) giftView.findViewById(R.id.screenGiftBgIcon);

        sendName.setText(CommonUtils.truncate(info.getS1(), 3));
        recvName.setText(CommonUtils.truncate(info.getS3(), 3));
        sendeTxt.setText(" " + info.getS2() + " ");
        tipTxt.setText(info.getSubtitle());
        if (info.getType() == 1) {
            recvName.setVisibility(View.VISIBLE);
            giftTxt.setText(" " + info.getS4());
            bgIcon.setBackgroundResource(R.mipmap.leliao_app_bg_screen_gift);
        } else {
            recvName.setVisibility(View.GONE);
            giftTxt.setText(" " + info.getS3());
            bgIcon.setBackgroundResource(R.mipmap.leliao_app_bg_screen_action);
        }
        giftView.setOnClickListener((view) -> {
            onItemClick(info, activity, view);
        });

        ImageLoader.loadFit(ivHead, info.getIcon1());
        ImageLoader.loadWithError(ivGift, info.getIcon2(), R.mipmap.leliao_lib_iv_bg_tv_gift_default);
    }

    /**
     * With a 1080 px screen the first item lies at x 1080 to 2160, so it fills the view at the
     * first pause, offset 1080.
     */
    private static void addSpacer(Activity activity, LinearLayout linearLayout, int width, int height) {
        RelativeLayout relativeLayout = new RelativeLayout(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.width = width;
        params.height = height;
        relativeLayout.setLayoutParams(params);
        relativeLayout.setLayoutParams(params);
        linearLayout.addView(relativeLayout);
    }

    /**
     * Clears only the running flag; the timer, running strip and deferred load are left as they
     * are.
     */
    public static void resetLoading() {
        isScrolling = false;
    }

    /**
     * update true restarts from the top with getData and resets distance and position; update
     * false reads getChatData and keeps both counters.
     */
    public static void loadBanner(Activity activity, HorizontalScrollView scrollView, boolean update) {
        //从头读取数据
        Logger.info("飘屏开始加载：" + update);

        // The busy check comes before the null check: during a run, a load for the running strip
        // is kept for the run's end, and a load for any other strip is dropped.
        if (isScrolling) {
            Logger.info("飘屏scrollView 正在滚的动");
            if (scrollView == runningStrip) loadAfterRun = () -> loadBanner(activity, scrollView, update);
            return;
        }
        if (scrollView == null) {
            Logger.info("飘屏scrollView null:");
            return;
        }
        List<TvResInfoItem> data;
        if (update) {
            try {
                currentX = 0;//归0
                position = 0;
                ScreenBanner.stopTimer();
                scrollView.scrollTo(0, 0);
                data = ScreenBannerData.getData();
            } catch (Exception e) {
                e.printStackTrace();
                Logger.info("飘屏scrollView 异常:");
                return;
            }
        } else {
            data = ScreenBannerData.getChatData();
        }
        // Missing or empty data returns before the running flag is set and leaves visibility
        // unchanged.
        if (data == null || data.size() <= 0) {
            cancelTimer();
            Logger.info("飘屏data null");
            return;
        }

        Logger.info("飘屏开始加载：" + data.size());
        isScrolling = true;
        runningStrip = scrollView;
        //显示
        showView(scrollView);

        scrollView.setOnTouchListener((v, event) -> {
            return consumeTouch(v, event);
        });
        LinearLayout linearLayout = scrollView.findViewById(R.id.screenContent);
        linearLayout.removeAllViews();
        // 获取屏幕宽度
        int width = CommonUtils.getScreenWidth(activity);
        int h = AppUtil.dip2px(activity, (float) 52);
        //添加一个和屏幕一样宽度的空页
        //前面加
        addSpacer(activity, linearLayout, width, h);

        for (TvResInfoItem info : data) {
            //添加gift条目
            addGiftItem(activity, info, linearLayout, width, h);
        }

        restartScroll(scrollView, width);
    }

    /**
     * The strip is shown only if getData is non-null when the post runs, even for a chat-data
     * load.
     */
    private static void showView(HorizontalScrollView scrollView) {
        if (scrollView != null) {
            PageRegistry.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (ScreenBannerData.getData() != null) {
                        scrollView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

}
