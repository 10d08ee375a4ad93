/*
 * Checks whole strings against a mobile number pattern and an email pattern; null never matches.
 */
package com.lanvivio.commlib.utils;

import java.util.regex.Pattern;

/**
 * desc : 正则校验
 */
public final class RegexUtils {

    /**
     * 大陆手机号：1 开头，第二位 3-9，共 11 位
     */
    private static final String REGEX_MOBILE = "^1[3-9]\\d{9}$";
    private static final String REGEX_EMAIL = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";

    private RegexUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static boolean isMobileNo(CharSequence input) {
        // Pattern.matches compiles the pattern on each call and needs the entire input to match.
        return input != null && Pattern.matches(REGEX_MOBILE, input);
    }

    public static boolean isEmail(CharSequence input) {
        return input != null && Pattern.matches(REGEX_EMAIL, input);
    }
}
