package com.jaltavel.baselibrary.bean;

/**
 * The update check's answer: code 0 = up to date, otherwise a newer version (desc, download url, title).
 */
public class VersionInfo {
    private int code;
    private String desc;
    private String url;
    private String title;

    public int getCode() { return code; }
    public String getDesc() { return desc; }
    public String getUrl() { return url; }
    public String getTitle() { return title; }

    @Override
    public String toString() {
        return "VersionInfo{code=" + code + ", desc='" + desc + "', url='" + url + "', title='" + title + "'}";
    }
}
