/*
 * Converts dp and sp to pixels using the system display metrics.
 */
package com.lanvivio.commlib.utils;

import android.content.res.Resources;

/**
 * desc : 尺寸换算
 */
public final class SizeUtils {

    private SizeUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static int dp2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 is 27.5 +
        // 0.5, which gives 28px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(float spValue) {
        final float fontScale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        // Unlike density, scaledDensity includes the user's font size setting.
        return (int) (spValue * fontScale + 0.5f);
    }
}
