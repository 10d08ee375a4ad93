package com.lanvivio.education.entity;

/**
 * The splash picture of getHomePage: longs is the time to show it in seconds, fileType IMAGE or GIF.
 */
public class SplashBean {
    private int longs;
    private String path;
    private String fileType;

    public int getLongs() {
        return longs;
    }

    public String getPath() {
        return path;
    }

    public String getFileType() {
        return fileType;
    }
}
