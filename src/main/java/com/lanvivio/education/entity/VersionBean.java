package com.lanvivio.education.entity;

/**
 * The reply of index/update: status 1 means a newer version is at androidUrl.
 */
public class VersionBean {
    private int status;
    private String androidUrl;

    public int getStatus() {
        return status;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }
}
