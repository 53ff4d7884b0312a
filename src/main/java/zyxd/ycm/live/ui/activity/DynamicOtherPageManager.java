/*
 * Drives the "other user's dynamics" page: it loads that user's posts into a RecyclerView, wires
 * the greet and chat buttons, and auto-plays one video cover at a time while scrolling. loadData
 * registers a result callback on the DynamicOtherPageData object that refills dataList, creates
 * the adapter once and refreshes the buttons and accost count. playVideo installs a scroll
 * listener: every scroll movement stops and clears the cached candidate, and each time scrolling
 * settles it rescans the visible items, caches the video cover that sits inside the allowed screen
 * band and starts it muted and looping. The four fields playVideo, playPageIv, playPlayIcon and
 * videoUrl are shared by these steps, and recycleRes tears them down together with the adapter.
 */
package zyxd.ycm.live.ui.activity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.leliao.liao.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaltavel.baselibrary.bean.PersonaDynamicRespond;
import com.jaltavel.baselibrary.event.UpdatePersonalEve;
import com.jaltavel.baselibrary.widget.FixedTextureVideoView;

import app.call.VideoPlayerManager;

import org.greenrobot.eventbus.EventBus;

import dynamic.PersonaDynamicAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import event.DynamicUpdateEvent;

import app.common.AppConfig;
import app.common.CommonUtils;
import app.common.AppGlobals;
import app.common.Logger;
import app.common.OperatorViewHelper;
import app.common.AppSettings2;
import app.common.PageRegistry;
import app.common.ImageLoader;

import accost.AccostHelper;

import com.danikula.videocache.HttpProxyCacheServer;

import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.SoundPoolUtils;

public class DynamicOtherPageManager {
    private final String TAG = "DynamicOtherPageManager_";

    private PersonaDynamicAdapter adapter;

    /**
     * Filled only by the load callback, which replaces the whole contents on every result; the
     * buttons always act on the first entry.
     */
    private List<PersonaDynamicRespond> dataList = new ArrayList<>();

    /**
     * Empty string means no video is cached; playback starts only when this and the three view
     * fields below are all set.
     */
    private String videoUrl = "";

    private ImageView playPageIv = null;

    private ImageView playPlayIcon = null;

    private FixedTextureVideoView playVideo = null;

    private int videoPageH;
    /**
     * Captured in the prepared and size-changed listeners so stopCacheVideo can reset the player
     * that is actually playing.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Only logs which parts of the cached candidate are missing; it runs only when
     * Logger.isDebug() is true, right before the playback check.
     */
    private void checkTest() {
        if (playVideo == null) {
            Logger.debug("DynamicOtherPageManager_" + "当前视频滑出状态,playVideo == null");
        }
        if (playPageIv == null) {
            Logger.debug("DynamicOtherPageManager_" + "当前视频滑出状态,playPageIv == null");
        }
        if (playPlayIcon == null) {
            Logger.debug("DynamicOtherPageManager_" + "当前视频滑出状态,playPlayIcon == null");
        }
        if (TextUtils.isEmpty(videoUrl)) {
            Logger.debug("DynamicOtherPageManager_" + "当前视频滑出状态,videoUrl == null");
        }
    }

    /**
     * Replaces the click listener on dynamicOtherDaBtn with one that accosts the first post's
     * getP() target; paiClick binds the same button id, so whichever of the two ran last decides
     * the behaviour.
     */
    private void daSanClick(final Activity activity) {
        if (activity == null){
            return;
        }
        View viewById = activity.findViewById(R.id.dynamicOtherDaBtn);
        viewById.setOnClickListener(view -> {
                    if (dataList.isEmpty()) {
                        return;
                    }
                    new AccostHelper().accost(activity,
                            dataList.get(0).getP(), 1, 4
                            , i -> {
                                // The callback clears the daSan loading flag, refreshes the strike
                                // count and posts UpdatePersonalEve(0, false) for other listeners.
                                AppConfig.daSanLoading = false;
                                updateAccostCount(activity);
                                EventBus.getDefault().post(new UpdatePersonalEve(0, false));
                            });
                }
        );
    }

    private void paiClick(final Activity activity) {
        if (activity == null){
            return;
        }
        View viewById = activity.findViewById(R.id.dynamicOtherDaBtn);
        viewById.setOnClickListener(view -> {
                    if (dataList.isEmpty()) {
                        return;
                    }
                    new AccostHelper().accost(activity,
                            dataList.get(0).getP(), 1, 4
                            , i -> {
                                AppConfig.paiLoading = false;
                                // Vibrates only when the callback result is 1; the count is
                                // refreshed for any result.
                                if (i == 1) {
                                    SoundPoolUtils.getInstance(activity, false, true).startVibratorWave();
                                }
                                updateAccostCount(activity);
                            });
                }
        );
    }


    /**
     * Routes the URL through the shared HttpProxyCacheServer; if no cache can be obtained it
     * returns and the cover stays visible. The views swap only once the player reports a video
     * size, so the cover hides the surface until real frames exist.
     */
    private void startPlayVideo(FixedTextureVideoView playVideo, ImageView imageView, ImageView play, String url) {
        HttpProxyCacheServer cache = VideoPlayerManager.getInstance().obtainCache(AppGlobals.INSTANCE.getApplicationDelegate());
        if (cache == null) {
            return;
        }
        try {
            playVideo.setVideoPath(cache.getProxyUrl(url));
            // On a playback error the cover is restored, the video view is hidden and playback is
            // stopped; returning true marks the error as handled.
            playVideo.setOnErrorListener((mp, what, extra) -> {
                imageView.setVisibility(View.VISIBLE);
                playVideo.setVisibility(View.GONE);
                playVideo.stopPlayback();
                return true;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        playVideo.setOnPreparedListener(mp -> {
            try {
                this.mediaPlayer = mp;
                // Muted, looping autoplay, like a moving cover image.
                mp.setLooping(true);
                mp.setVolume(0, 0);
                mp.start();
                Logger.debug("DynamicOtherPageManager_" + "可播放的视频封面 播放:" + url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mp.setOnVideoSizeChangedListener((mp1, width, height) -> {
                mp1.pause();
                this.mediaPlayer = mp1;
                Logger.debug("DynamicOtherPageManager_" + "可播放的视频封面 播放:" + width + "_" + height + "_image:" + imageView.getWidth() + "_" + imageView.getHeight());
                // Sizes the video surface to the cover's current width and height so the swap does
                // not shift the layout.
                playVideo.setFixedSize(imageView.getWidth(), imageView.getHeight());
                playVideo.invalidate();
                mp1.start();
                imageView.setVisibility(View.GONE);
                play.setVisibility(View.GONE);
                playVideo.setVisibility(View.VISIBLE);
                // Re-applies the same visibility after 500 ms, unless this video is no longer the
                // cached candidate.
                PageRegistry.mainHandler.postDelayed(() -> {
                    if (this.playVideo != playVideo) {
                        return;
                    }
                    imageView.setVisibility(View.GONE);
                    play.setVisibility(View.GONE);
                    playVideo.setVisibility(View.VISIBLE);
                }, 500);
            });
        });

    }

    /**
     * Callers pass the cached fields themselves. The player is reset only when all four parts of
     * the candidate exist, but the cached fields are cleared in every case, so the next idle scan
     * starts from nothing.
     */
    private void stopCacheVideo(FixedTextureVideoView video, ImageView imageView, ImageView play) {
        if (playVideo != null && playPageIv != null && playPlayIcon != null && !TextUtils.isEmpty(videoUrl)) {
            if (video.isPlaying()) {
                video.pause();
                video.setVideoPath("http://");
                Logger.info("DynamicOtherPageManager_" + "当前滚动的用户 视频1/2已滑出底部，不播放视频封面_停止");
            }
            // Runs whether or not the video was playing, so a prepared but paused video is also
            // released.
            video.stopPlayback();
            if (mediaPlayer != null){
                try {
                    // Both IOException and IllegalStateException from this reset are printed and
                    // ignored; mediaPlayer is set to null only when the call succeeds.
                    mediaPlayer.setDataSource("");
                    mediaPlayer = null;
                    Logger.debug("DynamicOtherPageManager_" + "当前视频滑出状态 回收");
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e){
                    e.printStackTrace();
                }
            }
            // Puts back the cover and play icon that startPlayVideo hid.
            imageView.setVisibility(View.VISIBLE);
            play.setVisibility(View.VISIBLE);
            video.setVisibility(View.GONE);
        }
        playVideo = null;
        playPageIv = null;
        playPlayIcon = null;
        videoUrl = "";
    }

    /**
     * Shows the strike row only when AppConfig.strikeCount is above zero and writes the count with
     * an "x" prefix, so 3 becomes "x3". It does nothing if either view is missing from the layout.
     */
    private void updateAccostCount(Activity activity){
        if (activity == null){
            return;
        }
        View viewById = activity.findViewById(R.id.personaStrikeLl);
        TextView view = activity.findViewById(R.id.personaStrikeNum);
        if (viewById == null || view == null){
            return;
        }
        boolean isCanStrikeUser = AppConfig.strikeCount > 0;
        OperatorViewHelper.INSTANCE.setVisible(viewById, isCanStrikeUser);
        view.setText("x" + AppConfig.strikeCount);
    }

    /**
     * Overwrites any earlier candidate, so during a scan the last qualifying video wins.
     */
    public void cacheVideoInfo(FixedTextureVideoView video, ImageView imageView, ImageView play, String videoUrl) {
        playVideo = video;
        playPageIv = imageView;
        playPlayIcon = play;
        this.videoUrl = videoUrl;
    }

    /**
     * The callback is set only when obj has none yet, so repeated calls reuse the first
     * registration and the views captured with it. Each call then asks obj to refresh for uId.
     */
    public void loadData(Activity activity, SmartRefreshLayout refreshLayout, RecyclerView rv, long uId, DynamicOtherPageData obj) {
        if (obj.getCallback() == null){
            obj.setCallback((list, loadEnd) -> {

                // The incoming list is treated as the complete data set, not a single page; a null
                // or empty list leaves the page empty.
                dataList.clear();

                if (list != null && list.size() > 0) {
                    dataList.addAll(list);
                }
                if (adapter == null) {
                    // The adapter is created once and given dataList; later results reuse it and
                    // only notify it.
                    adapter = new PersonaDynamicAdapter(activity, null, rv, dataList, 4);
                    if (rv != null) {
                        Logger.debug("当前动态用户数据大小,initAdapter");
                        rv.setAdapter(adapter);
                    }
                }

                Logger.debug("当前动态用户数据大小,刷新：" + dataList.size() + "_" + Thread.currentThread().getName());

                adapter.notifyDataSetChanged();
                sendHelloView(activity);
                updateAccostCount(activity);

                // 刷新
                if (obj.getCurrentPage() <= 1) {
                    // A refresh is finished only for the first page; later pages end through the
                    // load-more calls below.
                    refreshLayout.finishRefresh();
                }
                // 是否加载结束
                if (loadEnd) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            });
        }

        obj.getRefresh(uId, true);
    }

    /**
     * Adds a new listener on every call, so it should be called once per RecyclerView.
     */
    public void playVideo(SmartRefreshLayout refreshLayout, RecyclerView rv) {
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Scans happen only when scrolling settles; onScrolled below already clears the
                // candidate during movement.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }

                if (dataList.size() == 0) {
                    return;
                }

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }

                // The scan reads on-screen children through LinearLayoutManager.
                LinearLayoutManager manager = (LinearLayoutManager) layoutManager;

                // 获取正在展示的item个数
                int childCount = manager.getChildCount();

                for (int i = 0; i < childCount; i++) {
                    ViewGroup viewGroup = (ViewGroup) manager.getChildAt(i);
                    if (viewGroup == null) {
                        Logger.debug("DynamicOtherPageManager_" + "当前滚动的用户 viewGroup == null");
                        continue;
                    }

                    ViewGroup tabViewParent = viewGroup.findViewById(R.id.dynamicTabViewParent);
                    if (tabViewParent == null) {
                        continue;
                    }

                    Object o = tabViewParent.getTag();
                    // Only items whose tab container is tagged with a PersonaDynamicRespond can be
                    // matched to their data.
                    if (o == null || !(o instanceof PersonaDynamicRespond)) {
                        continue;
                    }

                    PersonaDynamicRespond p = (PersonaDynamicRespond) o;
                    Logger.debug("DynamicOtherPageManager_" + "当前视频滑出状态,名称：" + p.getL());

                    //  获取视频父容器
                    LinearLayout containerView = tabViewParent.findViewById(R.id.dynamicTabVideoContainer);
                    //  轮训，判断情况
                    for (int j = 0; j < containerView.getChildCount(); j++) {
                        LinearLayout child = (LinearLayout) containerView.getChildAt(j);
                        ImageView imageView = child.findViewById(R.id.dynamicTabVideoPage);
                        // Every cover is made visible first, so covers outside the play band stay
                        // shown.
                        imageView.setVisibility(View.VISIBLE);
                        ImageView play = child.findViewById(R.id.dynamicTabVideoPlayIcon);
                        FixedTextureVideoView video = child.findViewById(R.id.dynamicTabVideoView);

                        List<String> d = p.getD();
                        // A post counts as a video only when getB() is 3 and getD() has at least
                        // one entry, whose first element is the cover path.
                        if (p.getB() == 3 && d != null && d.size() != 0) {
                            // 动态是视频，视频封面
                            String videoPage = d.get(0);

                            // Hidden video slots are skipped before any size or position work.
                            if (child.getVisibility() != View.VISIBLE) {
                                continue;
                            }

                            // 加载视频封面
                            String url = CommonUtils.getResourceUrl(videoPage);

                            ImageLoader.loadImage(imageView, url);
                            // Height falls back from the cover to the container to the video view;
                            // if all three are 0 the item cannot be positioned and is skipped.
                            videoPageH = imageView.getMeasuredHeight();
                            if (videoPageH == 0) {
                                videoPageH = containerView.getMeasuredHeight();
                                if (videoPageH == 0) {
                                    videoPageH = video.getMeasuredHeight();
                                }
                            }

                            if (videoPageH == 0) {
                                Logger.debug("DynamicOtherPageManager_" + "当前视频滑出状态 videoPageH == 0");
                                // 视频封面高度为0，计算不了位置
                                continue;
                            }

                            // y is the cover's top edge in screen coordinates, compared with the
                            // band computed next.
                            int[] location = new int[2];
                            imageView.getLocationOnScreen(location);
                            int y = location[1];
                            int statusHeight = CommonUtils.getStatusBarHeight((Activity) recyclerView.getContext());

                            // 定义两个初始的不可见位置
                            int top = -1 * videoPageH / 2 + statusHeight + CommonUtils.dp2px(54);
                            // 屏幕高度
                            int screenHeight = CommonUtils.getScreenHeight(AppGlobals.INSTANCE.getContextDelegate());
                            // Example: videoPageH 600, status bar 60, screen 2000, and dp2px(54)
                            // returning 162 give top = -300 + 60 + 162 = -78 and bottom = 2000 +
                            // 60 - 300 - 162 = 1598, so a cover whose top is between -78 and 1598
                            // qualifies.
                            int bottom = screenHeight + statusHeight - (videoPageH / 2) - CommonUtils.dp2px(54);

                            Logger.debug("DynamicOtherPageManager_" + "当前视频滑出状态，当前坐标：" + y + "_顶部滑出坐标：" + top + "_底部滑出坐标：" + bottom + "_可见状态：" + child.getVisibility());

                            // Both ends are exclusive. Because later matches overwrite the cache,
                            // the lowest qualifying video in the scan order is the one played.
                            if (y > top && y < bottom) {
                                videoUrl = CommonUtils.getResourceUrl(videoPage);
                                cacheVideoInfo(video, imageView, play, videoUrl);
                                Logger.debug("DynamicOtherPageManager_" + "当前视频滑出状态,该用户符合播放状态：" + p.getL());
                            }
                        } else {
                            Logger.debug("DynamicOtherPageManager_" + "当前视频滑出状态 非视频动态:_" + p.getB());
                        }
                    }
                }

                if (Logger.isDebug()) {
                    checkTest();
                }

                //  开始播放缓存的视频
                if (playVideo != null && playPageIv != null && playPlayIcon != null && !TextUtils.isEmpty(videoUrl)) {
                    // Playback starts only after the full scan, and only for the single cached
                    // candidate.
                    Logger.debug("DynamicOtherPageManager_" + "当前视频滑出状态,开始播放视频:" + videoUrl);
                    startPlayVideo(playVideo, playPageIv, playPlayIcon, videoUrl);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires for every scroll movement, so any running cover video is stopped and the
                // candidate cleared as soon as the list moves.
                super.onScrolled(recyclerView, dx, dy);

                //  停止缓存播放
                stopCacheVideo(playVideo, playPageIv, playPlayIcon);
            }
        });
    }

    /**
     * Order matters: the adapter is recycled and dropped so the next load callback builds a new
     * one, then the video state is released before obj frees its own resources.
     */
    public void recycleRes(final DynamicOtherPageData obj) {
        if (adapter != null) {
            adapter.recycle();
        }
        adapter = null;
        dataList.clear();
        stopCacheVideo(playVideo, playPageIv, playPlayIcon);
        videoPageH = 0;
        mediaPlayer = null;
        if (obj != null) {
            obj.recycleRes();
        }
    }

    /**
     * Returns early with no data, since every button acts on dataList.get(0). getMSex2() equal to
     * 0 selects the pai image, text and handler; any other value selects the SVGA view and the
     * daSan handler.
     */
    public void sendHelloView(Activity activity) {
        if (activity == null || dataList.size() == 0){
            return;
        }
        ImageView paiImg = activity.findViewById(R.id.dynamicOtherPaiImg);
        SVGAImageView svgaView = activity.findViewById(R.id.dynamicOtherDaSvg);
        TextView daTxt = activity.findViewById(R.id.dynamicOtherDaTxt);
        int msex = AppSettings2.INSTANCE.getMSex2();
        if (msex == 0) {
            paiImg.setVisibility(View.VISIBLE);
            svgaView.setVisibility(View.GONE);
            daTxt.setText(CommonUtils.getString(R.string.personal_btn_pai));
            paiClick(activity);
        } else {
            paiImg.setVisibility(View.GONE);
            svgaView.setVisibility(View.VISIBLE);
            daTxt.setText(CommonUtils.getString(R.string.personal_btn_dasan));
            daSanClick(activity);
        }

        View chart = activity.findViewById(R.id.dynamicOtherChatBtn);
        // 聊天按钮
        chart.setOnClickListener(view -> {
            // Clicks closer together than the 1000 ms interval are ignored.
            if (!CommonUtils.checkClickInterval(1000)) {
                return;
            }

            if (dataList.isEmpty()) {
                return;
            }
            Logger.info("DynamicOtherPageManager_" + "他人动态跳转聊天页");
            // Opens chat with the first post's getP(), getL() and getK() values.
            AppUtil.startChatActivity(dataList.get(0).getP(), dataList.get(0).getL(), dataList.get(0).getK());
        });
    }

    /**
     * Finds the first adapter item whose getA() id equals the event's dynamic id, copies the like
     * count and state into it and redraws only that row; later items with the same id are left
     * unchanged.
     */
    public void updateLikeStatus(DynamicUpdateEvent eve) {
        try {
            //更新动态点赞状态
            List<PersonaDynamicRespond> list = adapter.getData();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    PersonaDynamicRespond item = list.get(i);
                    String id = item.getA();
                    if (!TextUtils.isEmpty(id) && id.equals(eve.getDynamicId())) {
                        boolean status = eve.isLiked();        //当前点赞状态
                        String upCount = eve.getLikeCount();   //跟新点赞次数
                        //更新到list
                        item.setH(upCount);
                        item.setN(status);
                        //更新到adapter
                        adapter.notifyItemChanged(i);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception in the lookup is printed and swallowed, so a failed update leaves the
            // list as it was.
            e.printStackTrace();
        }
    }

}
