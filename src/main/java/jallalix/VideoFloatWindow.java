/*
 * Manages one floating video window for a call, with all state in static fields. showFloatView
 * creates the WindowManager, layout params and view on first use, or just refreshes and shows an
 * existing view; the view's tag records whether a tap leads to ActivityCall (1) or AnswerActivity
 * (2). A shared touch listener drags the window vertically and marks a drag so no click follows; a
 * tap opens the call page and is then locked for 5 seconds through ResetRunnable. hideFloatView
 * only hides, dismissFloat detaches the view, and reset clears everything so the next show
 * rebuilds it all.
 */
package jallalix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.leliao.liao.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

import app.call.ActivityStateHelper;
import app.common.AppConfig;
import app.common.CallStateManager;
import app.common.Logger;
import app.common.PageRegistry;

import java.lang.ref.WeakReference;

import zyxd.ycm.live.App;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.activity.ActivityCall;
import zyxd.ycm.live.ui.activity.AnswerActivity;
import zyxd.ycm.live.utils.AppUtil;

/**
 * 小窗口
 */
public abstract class VideoFloatWindow {

    /**
     * Taken from the application context in showFloatView and reused until reset.
     */
    private static WindowManager windowManager;
    /**
     * Built once until reset, so the size picked by the first showFloatView type stays;
     * handleTouch changes its y while dragging.
     */
    private static WindowManager.LayoutParams layoutParams;
    /**
     * Weak, so holding it does not keep the view alive; each reader checks for a cleared
     * reference.
     */
    private static WeakReference<View> viewRef;
    /**
     * Kept so a view inflated later in showFloatView gets the layer as well.
     */
    private static boolean sexRemindEnabled = false;//是否展示性别提醒图层
    private static boolean isCall = false;
    private static View.OnTouchListener touchListener;
    /**
     * downX/downY are view-local; downX and the screen coordinate downRawY tell a tap from a drag;
     * lastRawY is a screen coordinate that tracks the vertical drag.
     */
    private static int downX, downY, lastRawY, downRawX, downRawY;
    /**
     * True once the current gesture has moved 5 px or more; cleared on each ACTION_DOWN.
     */
    private static Boolean touchFly = false;
    private static Runnable returnClickActivityRunnable;
    /**
     * Package-private so ResetRunnable can clear it; while true, openAnswerPage ignores taps.
     */
    static boolean isClickAnswer = false;

    // 上次检查时应用是否在前台
    private static boolean mOnHomePage = true;


    /**
     * Null when no view was created, the view was dismissed, or the weak reference was cleared.
     */
    private static View getFloatView() {
        if (viewRef != null) {
            return viewRef.get();
        }
        return null;
    }

    /**
     * Hides without detaching, so showFloatView can show the same view again; also cancels the
     * pending unlock and clears the tap lock at once.
     */
    public static void hideFloatView() {
        isClickAnswer = false;
        if (returnClickActivityRunnable != null) {
            PageRegistry.mainHandler.removeCallbacks(returnClickActivityRunnable);
            returnClickActivityRunnable = null;
        }
        if (viewRef == null) {
            Logger.info("添加悬浮窗2");
            return;
        } else {
            Logger.info("添加悬浮窗3");
        }
        View view = viewRef.get();
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 创建悬浮窗口布局参数
     */
    private static void createLayoutParams(Activity activity, int type) {
        layoutParams = new WindowManager.LayoutParams();
        // Android O and later require TYPE_APPLICATION_OVERLAY for app overlay windows; older
        // releases use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        //当 FLAG_NOT_FOCUSABLE 显示时默认设置会加上 FLAG_NOT_TOUCH_MODAL 不会占用事件
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // Types 2 and 4 get 100x180 dp converted by dip2px; any other type gets a fixed 240x220
        // pixels whatever the screen density.
        if (type == 2 || type == 4) {
            layoutParams.width = AppUtil.dip2px(activity, 100f);
            layoutParams.height = AppUtil.dip2px(activity, 180f);
        } else {
            layoutParams.width = 240;
            layoutParams.height = 220;
        }
        // With CENTER_VERTICAL gravity, y is an offset from the vertical center, which is what the
        // drag code moves.
        layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL; //调整悬浮窗口至右边
    }

    private static void initTouchListener(View floatView) {
        // The listener is built once and reused; it acts on the view it is attached to.
        if (touchListener != null) return;
        touchListener = (v, event) -> handleTouch(v, v, event);
    }

    /**
     * DOWN records the start points and returns false, so the view still gets the gesture for its
     * click. MOVE shifts the window by the raw Y delta and flags a drag once either distance
     * reaches 5 px; returning true from then on keeps the view from handling the rest, so no click
     * follows a drag. Example: down at rawY 400, move to 407, so y grows by 7 and touchFly becomes
     * true.
     */
    private static boolean handleTouch(View floatView, View v, MotionEvent event) {
        final int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchFly = false;
                downRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();
                downRawY = lastRawY;
                downX = x;
                downY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                try {
                    final int rawY = (int) event.getRawY();
                    // Screen coordinates are used because the view moves under the finger, which
                    // would shift its local y.
                    layoutParams.y += rawY - lastRawY;
                    if (windowManager != null && floatView != null) {
                        windowManager.updateViewLayout(floatView, layoutParams); // 刷新参数
                    }
                    lastRawY = rawY;
                    // Local x stays usable here because the window only ever moves vertically.
                    float xx = x - downX;
                    float yy = rawY - downRawY;
                    if (Math.abs(xx) >= 5 || Math.abs(yy) >= 5) {
                        touchFly = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        return touchFly;
    }

    /**
     * Taps are ignored after a drag and while the lock is on; ResetRunnable or hideFloatView
     * clears it. Example: taps at 0 s and 2 s open one page, a tap at 6 s opens another.
     */
    private static void openAnswerPage(boolean call, Activity activity, View view) {
        if (touchFly) return;
        if (isClickAnswer) {
            Logger.info("启动AnswerActivity 已经点击");
            return;
        }
        if (returnClickActivityRunnable == null) {
            returnClickActivityRunnable = new ResetRunnable();
        }
        isClickAnswer = true;
        PageRegistry.mainHandler.postDelayed(returnClickActivityRunnable, 5000L);
        isCall = call; // 记录是否点的是通话 小窗口
        Intent intent;
        if (call) {
            Logger.info("启动AnswerActivity call");
            intent = new Intent(activity, ActivityCall.class);
        } else {
            Logger.info("启动AnswerActivity answer");
            intent = new Intent(activity, AnswerActivity.class);
        }
        CallStateManager.CallWindowController.hide();
        activity.startActivity(intent);
    }

    /**
     * 重新添加悬浮窗口
     */
    public static void restoreFloatView(Context ctx) {
        // Nothing happens without a live view and window manager, while ActivityCall or
        // AnswerActivity is visible, or unless resumePending is set; the flag is consumed, so one
        // pending resume yields one launch. The view is then removed and added again through the
        // application context's window manager before the page starts.
        Logger.info("添加悬浮窗1");
        if (viewRef == null) {
            Logger.info("添加悬浮窗2");
            return;
        } else {
            Logger.info("添加悬浮窗3");
        }
        View floatView = viewRef.get();
        if (floatView == null || windowManager == null) {
            return;
        }
        Logger.info("添加悬浮窗");
        if (ActivityStateHelper.isActivityVisible("ActivityCall")) {
            return;
        }

        if (ActivityStateHelper.isActivityVisible("AnswerActivity")) {
            return;
        }
        if (!ActivityStateHelper.resumePending) return;
        ActivityStateHelper.resumePending = false;
        Intent intent;
        // The tag set in showFloatView picks the page: 1 means ActivityCall, anything else
        // AnswerActivity.
        int tag = (int) floatView.getTag();
        if (tag == 1) {
            Logger.info("启动AnswerActivity call float");
            intent = new Intent(ctx, ActivityCall.class);
        } else {
            Logger.info("启动AnswerActivity answer float");
            intent = new Intent(ctx, AnswerActivity.class);
        }
        windowManager.removeView(floatView);
        windowManager = (WindowManager) ctx.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(floatView, layoutParams); //重新添加一次
        ctx.startActivity(intent);
    }

    /**
     * Drops every shared object, detaching the view first if it is still alive, so the next
     * showFloatView builds a new window manager, layout params, listener and view.
     */
    public static void reset() {
        sexRemindEnabled = false;
        downX = 0;
        downY = 0;
        lastRawY = 0;
        downRawX = 0;
        touchFly = false;
        if (windowManager != null) {
            View floatView = getFloatView();
            if (floatView != null) {
                windowManager.removeView(floatView);
            }
            windowManager = null;
        }
        if (layoutParams != null) {
            layoutParams = null;
        }
        if (touchListener != null) {
            touchListener = null;
        }
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    // 隐藏 组件
    public static void dismissFloat() {
        // Unlike reset, windowManager and layoutParams are kept, so the next showFloatView
        // inflates a new view with the old size and dragged position.
        CallStateManager.CallWindowController.hide();
        AppConfig.floatWindowShown = false;
        CacheData.INSTANCE.setIswindow(false);
        if (viewRef != null && viewRef.get() != null) {
            View view = viewRef.get();
            windowManager.removeView(view);
            viewRef.clear();
            viewRef = null;
        }


    }

    /**
     * Same mapping as the view tag: 1 opens ActivityCall, any other type AnswerActivity.
     */
    public static void startAnswerActivity(Activity context, int type) {
        Intent intent;
        if (type == 1) {
            Logger.info("启动AnswerActivity call float");
            intent = new Intent(context, ActivityCall.class);
        } else {
            Logger.info("启动AnswerActivity answer float");
            intent = new Intent(context, AnswerActivity.class);
        }
        context.startActivity(intent);
    }

    /**
     * 显示悬浮窗口
     *
     * @param puid       用户
     * @param type       type
     * @param source     true 打开 ActivityCall，否则打开 AnswerActivity
     * @param isvideocap 关闭摄像头状态
     */
    public static void showFloatView(Context appCtx, Activity activity, int type, long puid, boolean isvideocap, boolean source) {
        // appCtx supplies the window manager; activity supplies the inflater and the context for
        // starting the call page.
        if (activity == null || activity.isFinishing()) return;
        if (windowManager == null) {
            windowManager = (WindowManager) appCtx.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        }
        if (layoutParams == null) {
            // layoutParams outlive dismissFloat, so type only takes effect on the first show after
            // a reset.
            createLayoutParams(activity, type);
        }
        AppConfig.floatWindowShown = true;
        CacheData.INSTANCE.setIswindow(true);
        View floatView = getFloatView();
        // For an existing view only the camera-off cover and the video binding are refreshed; its
        // tag and click handler keep the source and activity from when it was created.
        if (floatView != null) {
            updateCloseBg(isvideocap);
            TXCloudVideoView videoView = floatView.findViewById(R.id.videoFloatVideo);
            App.Companion.getRepository().setUserId("" + puid);
            App.Companion.getRepository().setVideoView("" + puid, videoView);
            floatView.setVisibility(View.VISIBLE);
            return;
        }
        // Inflated with no parent because the window manager becomes its parent.
        floatView = activity.getLayoutInflater().inflate(R.layout.leliao_video_float_view, null);
        if (source) {
            floatView.setTag(1);
        } else {
            floatView.setTag(2);
        }
        viewRef = new WeakReference<>(floatView);
        TXCloudVideoView videoView = floatView.findViewById(R.id.videoFloatVideo);

        App.Companion.getRepository().setUserId("" + puid);
        App.Companion.getRepository().setVideoView("" + puid, videoView);
        // 性别
        if (sexRemindEnabled) {
            // Applies a reminder layer that updateSexRemind requested while no view existed.
            updateSexRemind(activity, true);
        }
        //将悬浮窗控件添加到WindowManager
        windowManager.addView(floatView, layoutParams);
        CallStateManager.CallWindowController.show();
        // 触摸事件
        if (touchListener == null) {
            initTouchListener(floatView);
        }
        // The touch listener consumes drags, so the click listener below only fires for taps.
        floatView.setOnTouchListener(touchListener);
        updateCloseBg(isvideocap);
        AppConfig.floatWindowShown = true;
        floatView.setOnClickListener(v -> openAnswerPage(source, activity, v));
    }

    /**
     * Does nothing without a live view; otherwise shows the camera-off cover when isvideocap is
     * true and hides it when false.
     */
    public static void updateCloseBg(boolean isvideocap) {
        Logger.info("关闭摄像头状态：" + isvideocap);
        View floatView = getFloatView();
        if (floatView != null) {
            LinearLayout videoFloatCloseBg = floatView.findViewById(R.id.videoFloatCloseBg);
            if (isvideocap) {
                videoFloatCloseBg.setVisibility(View.VISIBLE);
            } else {
                videoFloatCloseBg.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 添加 性别提醒图层
     */
    public static void updateSexRemind(Context ctx, boolean flag) {
        // The flag is stored even without a view so showFloatView can apply it later. A new remind
        // view is inflated on each call but added only when none with id video_float_view is
        // present, so repeated true calls keep a single layer; false removes it by that id.
        sexRemindEnabled = flag;
        View floatView = getFloatView();
        if (floatView != null) {
            Logger.info("获取设置的消息信息 接收 xx");
            FrameLayout videoFloatParent = floatView.findViewById(R.id.videoFloatParent);
            View view = LayoutInflater.from(ctx).inflate(R.layout.leliao_sex_remind_layout, null);
            view.setId(R.id.video_float_view);
            if (sexRemindEnabled) {
                if (videoFloatParent.findViewById(R.id.video_float_view) == null) {
                    videoFloatParent.addView(view);
                }
            } else {
                View remindView = videoFloatParent.findViewById(R.id.video_float_view);
                if (remindView != null) {
                    videoFloatParent.removeView(remindView);
                }
            }
        }
    }


    public static void onForeground(Activity activity, int type) {
        // mOnHomePage holds the foreground state seen at the previous call, and only a switch from
        // background to foreground starts the page. Example: a call while in the background stores
        // false; the next call in the foreground sets true and starts the activity; later
        // foreground calls start nothing.
        if (!mOnHomePage && ActivityStateHelper.isForeground()) {
            mOnHomePage = true;
            startAnswerActivity(activity, type);
        } else {
            mOnHomePage = ActivityStateHelper.isForeground();
        }
    }
}
