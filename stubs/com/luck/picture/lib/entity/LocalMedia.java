package com.luck.picture.lib.entity;

/** Stand-in for PictureSelector's LocalMedia: a picked file's paths and mime type. */
public class LocalMedia {
    /**
     * Only the paths and the mime type are kept here, whereas PictureSelector's LocalMedia also
     * carries size, width, height and duration.
     */
    private String path;
    private String realPath;
    private String compressPath;
    private String cutPath;
    private String mimeType;

    public String getPath() { return path; }

    public void setPath(String path) { this.path = path; }

    public String getRealPath() { return realPath; }

    public void setRealPath(String realPath) { this.realPath = realPath; }

    public String getCompressPath() { return compressPath; }

    public void setCompressPath(String compressPath) { this.compressPath = compressPath; }

    public String getCutPath() { return cutPath; }

    public void setCutPath(String cutPath) { this.cutPath = cutPath; }

    public String getMimeType() { return mimeType; }

    public void setMimeType(String mimeType) { this.mimeType = mimeType; }
}
