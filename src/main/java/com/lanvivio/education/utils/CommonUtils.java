/*
 * Static helpers: an emptiness test for strings, a device identifier, the current time formatted
 * at UTC+8, and a watermark of the login user's getCardNo value drawn over a whole screen.
 */
package com.lanvivio.education.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.FrameLayout;

import com.lanvivio.education.db.engine.UserDbEngine;
import com.lanvivio.education.entity.LoginResultBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CommonUtils {

    /**
     * null、空白和 "null"（如 "" + null）都算空
     */
    public static boolean isEmpty(String str) {
        // The trim check makes whitespace-only text empty. The "null" match is exact, so "NULL" or
        // " null " count as text.
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }

    /**
     * 设备识别码：能读 IMEI 就用 IMEI，否则（无权限或新系统不给）用 ANDROID_ID
     */
    public static String getIMEI(Context context) {
        String imei = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm.getDeviceId();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        if (isEmpty(imei)) {
            imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return imei;
    }

    /**
     * 当前北京时间，按 format 格式化，如 "yyyy" 得当前年份
     */
    public static String getGMTime(String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        // A fixed offset of eight hours with no daylight saving; Locale.CHINA fixes the language
        // of month and day names.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return sdf.format(new Date());
    }

    /**
     * 整个页面盖上登录用户工号的水印
     */
    public static void showWatermarkView(Activity activity) {
        // android.R.id.content is the activity's content frame, a FrameLayout, so the mark covers
        // everything set with setContentView.
        addWaterMark(activity, (FrameLayout) activity.findViewById(android.R.id.content));
    }

    /**
     * 水印画在 view 的前景上，不挡点击；没有登录用户时不加
     */
    public static void addWaterMark(Context context, FrameLayout view) {
        LoginResultBean user = UserDbEngine.getInstance(context).getLoginUser();
        if (user == null) {
            return;
        }
        // This is 16 sp in pixels, so the mark grows with the user's font size: with scaledDensity
        // 3 it is 48 px.
        float textSize = 16 * context.getResources().getDisplayMetrics().scaledDensity;
        view.setForeground(new WaterMarkDrawable(user.getCardNo(), textSize));
    }

    /**
     * 斜着铺满的浅灰文字
     */
    static class WaterMarkDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final String text;

        WaterMarkDrawable(String text, float textSize) {
            this.text = text;
            // Black at alpha 40 of 255, which covers roughly 16 percent.
            paint.setColor(Color.argb(40, 0, 0, 0));
            paint.setTextSize(textSize);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            // Columns are one text width plus four text heights apart; the rows below are six text
            // heights apart.
            float step = paint.measureText(text) + paint.getTextSize() * 4;
            // A square as wide as the diagonal, centred on the bounds, still covers them after the
            // -30 degree turn. For 1080x1920 the diagonal is 2202, so rows run from centerY - 1101
            // to centerY + 1101.
            int diagonal = (int) Math.hypot(bounds.width(), bounds.height());
            // save and restore keep the rotation from reaching whatever draws after this drawable.
            canvas.save();
            canvas.rotate(-30, bounds.centerX(), bounds.centerY());
            for (float y = bounds.centerY() - diagonal / 2; y < bounds.centerY() + diagonal / 2; y += paint.getTextSize() * 6) {
                for (float x = bounds.centerX() - diagonal / 2; x < bounds.centerX() + diagonal / 2; x += step) {
                    canvas.drawText(text, x, y, paint);
                }
            }
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
            // Replaces the alpha of 40 set in the constructor.
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
