/*
 * Shows the user's dynamics from DynamicSelfPageData in a RecyclerView and shows an empty-state
 * view when there are none. It also plays one muted, looping video preview inside the list. When
 * scrolling stops, it checks the visible items for video dynamics whose cover lies inside a
 * vertical band. The last match found is stored in the play* fields and played through a caching
 * proxy. Any scroll movement stops that video and shows its cover again. loadData installs the
 * callback and starts the first load. recycleRes releases the adapter and the video state, then
 * resets the data holder.
 */
package zyxd.ycm.live.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.leliao.liao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaltavel.baselibrary.bean.PersonaDynamicRespond;
import com.jaltavel.baselibrary.widget.FixedTextureVideoView;

import app.call.VideoPlayerManager;

import ie.DynamicSelfAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.common.AppGlobals;
import app.common.CommonUtils;
import app.common.ImageLoader;
import app.common.Logger;
import app.common.PageRegistry;

import com.danikula.videocache.HttpProxyCacheServer;

import zyxd.ycm.live.utils.AppUtil;

public class DynamicSelfPageManager {
    private final String TAG = "DynamicSelfPageManager_";
    /**
     * Filled again on every callback; the adapter gets this same list object, so
     * notifyDataSetChanged shows the new contents.
     */
    private List<PersonaDynamicRespond> dataList = new ArrayList<>();
    private DynamicSelfAdapter adapter;
    /**
     * videoUrl, playVideo, playPageIv and playPlayIcon describe the item chosen to play. Playback
     * starts only when all four are set, and stopCacheVideo clears all of them together.
     */
    private String videoUrl = "";
    private int videoPageH;
    @Nullable
    private ImageView playPageIv, playPlayIcon;
    @Nullable
    private FixedTextureVideoView playVideo;
    /**
     * Saved from the prepared and size-change callbacks so stopCacheVideo can reset the player
     * that is running.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Logs which of the four playback fields is missing; only called when Logger is in debug mode.
     */
    private void checkTest() {
        if (playVideo == null) {
            Logger.log(TAG + "当前视频滑出状态,playVideo == null");
        }
        if (playPageIv == null) {
            Logger.log(TAG + "当前视频滑出状态,playPageIv == null");
        }
        if (playPlayIcon == null) {
            Logger.log(TAG + "当前视频滑出状态,playPlayIcon == null");
        }
        if (TextUtils.isEmpty(videoUrl)) {
            Logger.log(TAG + "当前视频滑出状态,videoUrl == null");
        }
    }

    /**
     * Relies on the activity layout having nullLl, nullTip and nullBtn. When the list is empty it
     * shows the empty tip and hides the button.
     */
    private void showNullView(Activity activity) {
        if (activity == null) {
            return;
        }
        View viewLl = activity.findViewById(R.id.nullLl);
        if (dataList.size() <= 0) {
            viewLl.setVisibility(View.VISIBLE);
            TextView viewIv = activity.findViewById(R.id.nullTip);
            activity.findViewById(R.id.nullBtn).setVisibility(View.GONE);
            viewIv.setText(CommonUtils.getString(R.string.send_dynamic_null));
        } else {
            viewLl.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing if no proxy cache is available. An error switches back to the cover. Once
     * prepared, the player loops muted. On a video size change the surface is sized to the cover,
     * and the cover and play icon are swapped for the video.
     */
    private void startPlayVideo(FixedTextureVideoView videoView, ImageView pageIv, ImageView playIcon, String url) {
        HttpProxyCacheServer proxyCache = VideoPlayerManager.getInstance().obtainCache(AppGlobals.companion.getApplicationDelegate());
        if (proxyCache == null) {
            return;
        }
        try {
            // Playing through the proxy URL lets repeated plays of the same video read cached
            // data.
            videoView.setVideoPath(proxyCache.getProxyUrl(url));
            videoView.setOnErrorListener((mp, what, extra) -> {
                //出现什么意外情况，都需要播放封面
                pageIv.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.GONE);
                videoView.stopPlayback();
                return true;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set outside the try, so the listener is still installed if setting the path throws.
        videoView.setOnPreparedListener(mp -> {
            try {
                //准备完成立即播放
                mediaPlayer = mp;
                mp.setLooping(true);
                mp.setVolume(0, 0);
                mp.start();
                Logger.log(TAG + "可播放的视频封面 播放:" + url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //开启视频尺寸监听，尺寸变化时按封面尺寸播放视频
            mp.setOnVideoSizeChangedListener((mp1, width, height) -> {
                mp1.pause();
                mediaPlayer = mp1;
                Logger.log(TAG + "可播放的视频封面 播放:" + width + "_" + height + "_image:" + pageIv.getWidth() + "_" + pageIv.getHeight());
                // Sizes the video surface to the cover's pixel size, so the video fills the same
                // area as the cover image.
                videoView.setFixedSize(pageIv.getWidth(), pageIv.getHeight());
                videoView.invalidate();
                mp1.start();
                pageIv.setVisibility(View.GONE);
                playIcon.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);
                //延迟一下
                PageRegistry.mainHandler.postDelayed(() -> {
                    if (!videoView.isPlaying()) {
                        return;
                    }
                    pageIv.setVisibility(View.GONE);
                    playIcon.setVisibility(View.GONE);
                    videoView.setVisibility(View.VISIBLE);
                }, 500);
            });
        });
    }

    /**
     * If any playback field is missing, it only clears the fields and leaves the views alone. It
     * runs on every onScrolled, so the first scroll event stops the preview and later ones return
     * early. Every call passes the fields themselves as arguments.
     */
    private void stopCacheVideo(FixedTextureVideoView videoView, ImageView pageIv, ImageView playIcon) {
        if (playVideo == null || playPageIv == null || playPlayIcon == null || TextUtils.isEmpty(videoUrl)) {
            playVideo = null;
            playPageIv = null;
            playPlayIcon = null;
            videoUrl = "";
            return;
        }
        if (videoView.isPlaying()) {
            videoView.pause();
            videoView.setVideoPath("http://");
            Logger.print(TAG + "当前滚动的用户 视频1/2已滑出底部，不播放视频封面_停止");
        }
        videoView.stopPlayback();
        // Resets the saved player's data source and drops the reference so the next prepared
        // callback saves a new one.
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setDataSource("");
                mediaPlayer = null;
                Logger.log(TAG + "当前视频滑出状态 回收");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        //显示封面图
        pageIv.setVisibility(View.VISIBLE);
        playIcon.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.GONE);
        playVideo = null;
        playPageIv = null;
        playPlayIcon = null;
        videoUrl = "";
    }


    /**
     * Each call replaces the previous choice, so in one scan the last matching item is the one
     * played.
     */
    public void cacheVideoInfo(FixedTextureVideoView videoView, ImageView pageIv, ImageView playIcon, String url) {
        playVideo = videoView;
        playPageIv = pageIv;
        playPlayIcon = playIcon;
        videoUrl = url;
    }

    /**
     * The callback is installed only while pageData has none, so calling this again reuses the
     * first one; after recycleRes, a new one is installed. A refresh is requested on every call.
     */
    public void loadData(Activity activity, RecyclerView rv, long id, DynamicSelfPageData pageData) {
        if (pageData.getCallback() == null) {
            pageData.setCallback((dataList, hasMore) -> {
                this.dataList.clear();
                if (dataList != null && dataList.size() > 0) {
                    this.dataList.addAll(dataList);
                }
                // The adapter is created on the first result and set on the RecyclerView only
                // once; later results just call notifyDataSetChanged.
                if (adapter == null) {
                    adapter = new DynamicSelfAdapter(activity, null, rv, this.dataList, 3);
                    adapter.setPageData(pageData);
                    if (rv != null) {
                        Logger.log("当前动态用户数据大小,initAdapter");
                        rv.setAdapter(adapter);
                    }
                }
                Logger.log("当前动态用户数据大小,刷新：" + this.dataList.size() + "_" + Thread.currentThread().getName());
                adapter.notifyDataSetChanged();
                showNullView(activity);
            });
        }
        pageData.getRefresh(id);
    }

    public void playVideo(SmartRefreshLayout refreshLayout, RecyclerView rv) {
        // Only one listener is added per call, so calling this again adds a second listener to the
        // same RecyclerView.
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The scan runs only once scrolling has fully stopped; onScrolled handles
                // movement.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                if (dataList.size() == 0) {
                    return;
                }
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                if (lm == null) {
                    return;
                }
                LinearLayoutManager lmManager = (LinearLayoutManager) lm;
                // getChildCount counts only attached item views, so only items on screen or near
                // it are checked.
                int start = lmManager.getChildCount();
                for (int i = 0; i < start; i++) {
                    ViewGroup viewGroup = (ViewGroup) lmManager.getChildAt(i);
                    if (viewGroup == null) {
                        Logger.log(TAG + "当前滚动的用户 viewGroup == null");
                        continue;
                    }
                    ViewGroup parent = viewGroup.findViewById(R.id.dynamicTabViewParent);
                    if (parent == null) {
                        continue;
                    }
                    Object tag = parent.getTag();
                    // Items whose parent view has no PersonaDynamicRespond tag are skipped; the
                    // tag supplies the item's type and media list.
                    if (tag == null || !(tag instanceof PersonaDynamicRespond)) {
                        continue;
                    }
                    PersonaDynamicRespond itemData = (PersonaDynamicRespond) tag;
                    Logger.log(TAG + "当前视频滑出状态,名称：" + itemData.getNickName());
                    LinearLayout imgLl = parent.findViewById(R.id.dynamicTabVideoContainer);
                    int containSize = imgLl.getChildCount();
                    for (int j = 0; j < containSize; j++) {
                        LinearLayout view = (LinearLayout) imgLl.getChildAt(j);
                        ImageView imageView = view.findViewById(R.id.dynamicTabVideoPage);
                        // Each cover is shown before the checks, so items that do not play show
                        // their cover.
                        imageView.setVisibility(View.VISIBLE);
                        ImageView playImageIcon = view.findViewById(R.id.dynamicTabVideoPlayIcon);
                        FixedTextureVideoView videoView = view.findViewById(R.id.dynamicTabVideoView);
                        List<String> imgList = itemData.getMediaList();
                        // Only items of type 3 with at least one media entry are checked; the
                        // first entry gives both the cover and the video URL.
                        if (itemData.getType() == 3 && imgList != null && imgList.size() != 0) {
                            //视频状态下可见下活动
                            if (view.getVisibility() == View.VISIBLE) {
                                //加载封面
                                ImageLoader.loadBlur(imageView, CommonUtils.getResourceUrl(imgList.get(0)));

                                // The height comes from the cover, then the container, then the
                                // video view; if none has been measured yet it stays 0 and the
                                // item is skipped.
                                videoPageH = imageView.getMeasuredHeight();
                                if (videoPageH == 0) {
                                    videoPageH = imgLl.getMeasuredHeight();
                                    if (videoPageH == 0) {
                                        videoPageH = videoView.getMeasuredHeight();
                                    }
                                }
                                if (videoPageH == 0) {
                                    Logger.log(TAG + "当前视频滑出状态 videoPageH == 0");
                                } else {
                                    int[] location = new int[2];
                                    imageView.getLocationOnScreen(location);
                                    int viewY = location[1];
                                    int bottomTabHeight = CommonUtils.getNavigationBarHeight();
                                    int minHeight = CommonUtils.dp2px(54);
                                    int maxHeight = CommonUtils.dp2px(54);
                                    int screenH = CommonUtils.getScreenHeight(AppGlobals.companion.getContextDelegate());
                                    // With a 100 px nav bar, 54dp = 162 px, height 600 and a
                                    // screen of 2000, the limits are 100+162-300 = -38 and
                                    // 2000+100-162-300 = 1638. A cover whose top is at Y 500
                                    // qualifies; one at 1700 does not.
                                    int bottomY = bottomTabHeight + minHeight - videoPageH / 2;
                                    int topY = screenH + bottomTabHeight - maxHeight - videoPageH / 2;

                                    Logger.log(TAG + "当前视频滑出状态，当前坐标：" + viewY + "_顶部滑出坐标：" + bottomY + "_底部滑出坐标：" + topY + "_可见状态：" + view.getVisibility());
                                    // The cover's top Y must lie strictly between the two limits.
                                    if (viewY > bottomY && viewY < topY) {
                                        //在安全区域之内,缓存可播放的视频信息
                                        videoUrl = CommonUtils.getResourceUrl(imgList.get(0));
                                        cacheVideoInfo(videoView, imageView, playImageIcon, videoUrl);
                                        Logger.log(TAG + "当前视频滑出状态,该用户符合播放状态：" + itemData.getNickName());
                                    }
                                }
                            }
                        } else {
                            Logger.log(TAG + "当前视频滑出状态 非视频动态:_" + itemData.getType());
                        }
                    }
                }
                if (Logger.isDebug()) {
                    checkTest();
                }
                // If no item qualified in this or an earlier scan, nothing plays.
                if (playVideo == null || playPageIv == null || playPlayIcon == null || TextUtils.isEmpty(videoUrl)) {
                    return;
                }
                Logger.log(TAG + "当前视频滑出状态,开始播放视频:" + videoUrl);
                startPlayVideo(playVideo, playPageIv, playPlayIcon, videoUrl);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //只有滑动状态下才做滑出校验
                stopCacheVideo(playVideo, playPageIv, playPlayIcon);
            }
        });
    }

    /**
     * The tap logs a tracking event and then opens SendActivity for a result with request code
     * 100.
     */
    public void publishDynamic(DynamicSelfActivity activity) {
        activity.findViewById(R.id.dynamicSelfPublishIv).setOnClickListener(view -> {
            AppUtil.trackEvent(activity, "click_SendMoments_InMyMomentsList");
            Intent i = new Intent(activity, SendActivity.class);
            activity.startActivityForResult(i, 100);
        });
    }

    /**
     * The adapter is released before the list is cleared. pageData.recycleRes also clears its
     * callback, so the next loadData installs a new one that makes a new adapter.
     */
    public void recycleRes(DynamicSelfPageData pageData) {
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
        dataList.clear();
        stopCacheVideo(playVideo, playPageIv, playPlayIcon);
        videoPageH = 0;
        mediaPlayer = null;
        if (pageData != null) {
            pageData.recycleRes();
        }
    }
}
