package com.tencent.imsdk.message;

/** Stand-in for the Tencent IM SDK's internal video element: video file, snapshot and length. */
public class VideoElement extends MessageBaseElement {
    private String videoPath;
    private String snapshotPath;
    private int videoDuration;

    public VideoElement(String videoPath, String snapshotPath, int videoDuration) {
        this.elementType = V2TIM_ELEM_TYPE_VIDEO;
        this.videoPath = videoPath;
        this.snapshotPath = snapshotPath;
        this.videoDuration = videoDuration;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getSnapshotPath() {
        return snapshotPath;
    }

    public int getVideoDuration() {
        return videoDuration;
    }
}
