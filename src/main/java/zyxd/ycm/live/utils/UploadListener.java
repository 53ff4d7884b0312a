package zyxd.ycm.live.utils;

/**
 * What an upload reports: success with the uploaded file's name, failure with its message, and
 * progress in bytes.
 */
public interface UploadListener {
    void uploadSuccess(String fileName, int code);

    void uploadFail(String errMsg);

    void uploadProgress(long totalSize, long uploadSize);
}
