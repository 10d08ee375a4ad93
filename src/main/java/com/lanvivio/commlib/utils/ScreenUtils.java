/*
 * Reports the screen width in pixels from the application's current display metrics, so Utils.init
 * must have run first.
 */
package com.lanvivio.commlib.utils;

/**
 * desc : 屏幕相关
 */
public final class ScreenUtils {

    private ScreenUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth() {
        return Utils.getApp().getResources().getDisplayMetrics().widthPixels;
    }
}
