package com.jaltavel.baselibrary.callback;

import com.jaltavel.baselibrary.widget.FixedTextureVideoView;

/** Told when a playing list video is tapped: the view, its URL and the play position. */
public interface MyVideoCallback {
    void onCallback(FixedTextureVideoView videoView, String videoUrl, int position);
}
