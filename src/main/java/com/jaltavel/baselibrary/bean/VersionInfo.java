package com.jaltavel.baselibrary.bean;

/**
 * The update check's answer. The settings hub reads code (0 = up to date, otherwise a newer version), desc, url and
 * title; the home popup chain reads updateType (0 none, 1 optional, offered once, 2 forced), downloadUrl,
 * versionName and updateContent.
 */
public class VersionInfo {
    private int code;
    private String desc;
    private String url;
    private String title;
    private int updateType;
    private String downloadUrl;
    private String versionName;
    private String updateContent;

    public int getCode() { return code; }
    public String getDesc() { return desc; }
    public String getUrl() { return url; }
    public String getTitle() { return title; }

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

    @Override
    public String toString() {
        return "VersionInfo{code=" + code + ", desc='" + desc + "', url='" + url + "', title='" + title + "', updateType=" + updateType
                + ", downloadUrl='" + downloadUrl + "', versionName='" + versionName + "', updateContent='" + updateContent + "'}";
    }
}
