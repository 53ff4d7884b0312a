/*
 * Swaps a cover layout for the video view once the player reports that video rendering has
 * started: the view becomes visible and the cover is hidden.
 */
package app.call;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;

import com.jaltavel.baselibrary.widget.FixedTextureVideoView;

import app.common.Logger;

class VideoInfoListener implements MediaPlayer.OnInfoListener {
    final VideoPlayerManager manager;
    final FixedTextureVideoView view;
    final FrameLayout layout;

    VideoInfoListener(VideoPlayerManager manager, FixedTextureVideoView view, FrameLayout layout) {
        this.manager = manager;
        this.view = view;
        this.layout = layout;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        Logger.v("视频播放地址4：");
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            this.view.setVisibility(View.VISIBLE);
            this.layout.setVisibility(View.GONE);
        }
        // True reports the event as handled to MediaPlayer, for every what code and not only the
        // rendering-start one.
        return true;
    }
}
