/*
 * Drives playback of a FixedTextureVideoView through a shared HttpProxyCacheServer. play obtains
 * the proxy via obtainCache, points the view at the proxy URL and starts it. Once the player is
 * prepared, onPrepared sets looping and silence and installs the info, touch and size listeners,
 * while errors stop playback. A tap then reports the current position to the caller's callback,
 * and a video size change resizes the view to the caller's maximum bounds.
 */
package app.call;

import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.jaltavel.baselibrary.callback.MyVideoCallback;
import com.jaltavel.baselibrary.widget.FixedTextureVideoView;

import app.common.FileNameGenerator;
import com.danikula.videocache.HttpProxyCacheServer;
import app.common.Logger;
import app.common.PageRegistry;

/**
 * Plays looping, muted videos through the URL returned by HttpProxyCacheServer.getProxyUrl. One HttpProxyCacheServer instance is created
 * lazily and shared by all callers.
 */
public class VideoPlayerManager {
    private static volatile VideoPlayerManager instance;
    /**
     * Built once by createCache and reused by every later play call; creation happens under
     * obtainCache's locks.
     */
    private HttpProxyCacheServer proxyCache;
    private VideoPlayerManager() {

    }
    public static VideoPlayerManager getInstance() {
        if (instance == null) {
            synchronized (VideoPlayerManager.class) {
                if (instance == null) {
                    instance = new VideoPlayerManager();
                }
            }
        }
        return instance;
    }
    /**
     * Stops playback on any error; what and extra are not inspected.
     */
    private static boolean onVideoError(FixedTextureVideoView videoView, MediaPlayer mediaPlayer, int what, int extra) {
        Logger.v("视频播放地址3：");
        videoView.stopPlayback();
        return true;
    }

    /**
     * Only ACTION_UP triggers the callback, so one tap gives one report; down, move and every
     * other event are still consumed by returning true.
     */
    private static boolean onTouch(MediaPlayer mediaPlayer, MyVideoCallback callback, FixedTextureVideoView videoView, String videoUrl, View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        if (mediaPlayer == null) {
            return true;
        }
        try {
            Logger.v("视频播放地址5：");
            int position = mediaPlayer.getCurrentPosition();
            if (callback != null) {
                callback.onCallback(videoView, videoUrl, position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * The video's own width and height are ignored; the view is always fixed to maxWidth by
     * maxHeight. Playback is paused while the view is resized and redrawn, then started again.
     */
    private static void onVideoSizeChanged(int maxWidth, int maxHeight, FixedTextureVideoView videoView, MediaPlayer mediaPlayer, int videoWidth, int videoHeight) {
        mediaPlayer.pause();
        Logger.v("视频播放地址6：" + maxWidth + "  " + maxHeight);
        videoView.setFixedSize(maxWidth, maxHeight);
        videoView.invalidate();
        mediaPlayer.start();
    }

    private void onPrepared(FixedTextureVideoView videoView, FrameLayout videoCoverImg, MyVideoCallback callback, String videoUrl, int maxWidth, int maxHeight, MediaPlayer mediaPlayer) {

        try {
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
            Logger.v("视频播放地址3：");
            // A failure in this try only skips the remaining steps in it; the listeners below are
            // still installed.
            mediaPlayer.setVolume(0F, 0F);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Installed here because the MediaPlayer is only available once the view reports it
        // prepared.
        mediaPlayer.setOnInfoListener(new VideoInfoListener(this, videoView, videoCoverImg));
        videoView.setOnTouchListener((view, motionEvent) -> onTouch(mediaPlayer, callback, videoView, videoUrl, view, motionEvent));
        mediaPlayer.setOnVideoSizeChangedListener((mediaPlayer1, videoWidth, videoHeight) -> onVideoSizeChanged(maxWidth, maxHeight, videoView, mediaPlayer1, videoWidth, videoHeight));
    }

    private HttpProxyCacheServer createCache(Application application) {
        if (proxyCache == null) {
            // Cache limit is 1024 * 1024 * 1024 bytes, that is 1 GiB.
            proxyCache = new HttpProxyCacheServer.Builder(application)
                    .maxCacheSize(1024L * 1024 * 1024)
                    .fileNameGenerator(new FileNameGenerator())
                    .build();
        }
        return proxyCache;
    }

    /**
     * Locks both the instance and the class, so only one proxy is created even with concurrent
     * callers. A null context falls back to PageRegistry.getApplication(), and the application
     * context is cast to Application.
     */
    public synchronized HttpProxyCacheServer obtainCache(Context context) {
        synchronized (VideoPlayerManager.class) {
            if (context == null) {
                context = PageRegistry.getApplication();
            }
            if (context == null) {
                return null;
            }
            Application application = (Application)context.getApplicationContext();
            HttpProxyCacheServer proxyCache = createCache(application);
            return proxyCache;
        }
    }

    /**
     * Does nothing for a null view, an empty URL or an unavailable cache. The view plays
     * proxyCache.getProxyUrl(videoUrl), not videoUrl itself.
     */
    public void play(Context context, FixedTextureVideoView playerVideo, String videoUrl, MyVideoCallback callback, int maxWidth, int maxHeight, FrameLayout videoCoverImg) {
        if (playerVideo == null || TextUtils.isEmpty(videoUrl)) {
            return;
        }

        HttpProxyCacheServer proxyCache = obtainCache(context);
        if (proxyCache == null) {
            return;
        }
        String proxyUrl = proxyCache.getProxyUrl(videoUrl);
        try {
            Logger.v("视频播放地址1：" + videoUrl);
            Logger.v("视频播放地址2" + proxyUrl);
            playerVideo.setVideoPath(proxyUrl);
            playerVideo.requestFocus();
            playerVideo.setVisibility(View.VISIBLE);
            playerVideo.setOnErrorListener((mediaPlayer, what, extra) -> onVideoError(playerVideo, mediaPlayer, what, extra));
            playerVideo.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sits outside the try, so it is installed even when a setup call above threw.
        playerVideo.setOnPreparedListener(mediaPlayer -> onPrepared(playerVideo, videoCoverImg, callback, videoUrl, maxWidth, maxHeight, mediaPlayer));
    }

}
