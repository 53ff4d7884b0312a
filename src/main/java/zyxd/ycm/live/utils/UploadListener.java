package zyxd.ycm.live.utils;

/** Told how one file upload went: the stored name (and the model asked for), or the failure. */
public interface UploadListener {
    void uploadSuccess(String fileName, int model);

    void uploadFail(String fileName);

    void uploadProgress(long current, long total);
}
