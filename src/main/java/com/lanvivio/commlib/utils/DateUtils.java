/*
 * Formats dates as text with SimpleDateFormat, creating one new formatter per call.
 */
package com.lanvivio.commlib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * desc : 日期相关
 */
public final class DateUtils {

    private DateUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentTime() {
        return getStringByFormat(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    public static String getStringByFormat(Date date, String format) {
        // Because each call gets a fresh formatter, no formatter instance is shared between
        // threads; the default time zone applies.
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }
}
