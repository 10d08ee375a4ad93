/*
 * Small helpers for time text, decimal text, screen size and view layout parameters.
 */
package com.lanvivio.commlib.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Locale;

/**
 * desc : 公共库内部常用方法
 */
public final class CommonUtils {

    private CommonUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 毫秒转 时:分:秒，如 3723000 → 01:02:03
     */
    public static String getFormatHMS(long time) {
        // The milliseconds are dropped, and hours do not wrap at a day: 90000000 ms gives
        // 25:00:00.
        long second = time / 1000;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", second / 3600, second % 3600 / 60, second % 60);
    }

    /**
     * null 转为空串
     */
    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    /**
     * Same result as SizeUtils.dp2px, which uses the system display density.
     */
    public static int dp2px(float dpValue) {
        return SizeUtils.dp2px(dpValue);
    }

    /**
     * 最多两位小数，去掉末尾的 0，如 1.505 → 1.51，2.0 → 2
     */
    public static String formatTwoDecimal(double value) {
        DecimalFormat format = new DecimalFormat("0.##");
        format.setRoundingMode(RoundingMode.HALF_UP);
        // Going through String.valueOf keeps the decimal as printed, so 1.005 becomes 1.01 instead
        // of rounding the binary value just below it.
        return format.format(new BigDecimal(String.valueOf(value)));
    }

    public static double formatTwoDecimalDouble(double value) {
        // Same rounding, but the result is returned as a double, so trailing zeros vanish: 3.14159
        // gives 3.14 and 2.5 stays 2.5.
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 屏幕宽高（px）：{宽, 高}
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static void setWidth(View view, int width) {
        // The view must already have layout parameters; they are changed in place and set back so
        // that the new width triggers a layout.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }

    public static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // Views whose parent gives plain LayoutParams are left unchanged, because margins need
        // MarginLayoutParams.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            // The parameters were edited in place, so a layout pass is requested for the new
            // margins to apply.
            view.requestLayout();
        }
    }
}
