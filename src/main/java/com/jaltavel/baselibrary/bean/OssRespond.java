package com.jaltavel.baselibrary.bean;

/**
 * The OSS upload settings: bucket name, endpoint and the domain uploaded files are served from.
 */
public class OssRespond {
    private String bucketName;
    private String ossEndPoint;
    private String sourceDomain;

    public String getBucketName() {
        return bucketName;
    }

    public String getOssEndPoint() {
        return ossEndPoint;
    }

    public String getSourceDomain() {
        return sourceDomain;
    }

    @Override
    public String toString() {
        return "OssRespond{bucketName=" + bucketName + ", ossEndPoint=" + ossEndPoint + ", sourceDomain=" + sourceDomain + "}";
    }
}
