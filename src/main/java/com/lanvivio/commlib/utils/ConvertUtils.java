/*
 * Formats an amount string with thousands separators and exactly two decimals.
 */
package com.lanvivio.commlib.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * desc : 转换相关
 */
public final class ConvertUtils {

    private ConvertUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 金额千分位，保留两位小数，如 1234567.5 → 1,234,567.50
     */
    public static String fmtMicrometer(String text) {
        // Text that is not a number makes BigDecimal throw; DecimalFormat rounds half-even by
        // default, so "0.125" gives 0.12.
        return new DecimalFormat("#,##0.00").format(new BigDecimal(text));
    }
}
