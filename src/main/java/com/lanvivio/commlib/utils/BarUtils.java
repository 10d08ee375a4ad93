/*
 * Reads the status bar height from the framework dimension "status_bar_height" through the
 * application's resources.
 */
package com.lanvivio.commlib.utils;

import android.content.res.Resources;

/**
 * desc : 状态栏相关
 */
public final class BarUtils {

    private BarUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 状态栏高度（px）
     */
    public static int getStatusBarHeight() {
        Resources resources = Utils.getApp().getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier gives 0 when no such resource exists, and the height is then reported as
        // 0.
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
