package com.jaltavel.baselibrary.bean;

/** The version check's answer: updateType 0 none, 1 optional (offered once), 2 forced; where to download it. */
public class VersionInfo {
    private int updateType;
    private String downloadUrl;
    private String versionName;
    private String updateContent;

    public int getUpdateType() {
        return updateType;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUpdateContent() {
        return updateContent;
    }
}
