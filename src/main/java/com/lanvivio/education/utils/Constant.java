/*
 * Keeps the font scale in a static field; readFontScale refills it from the default shared
 * preferences and falls back to 1.
 */
package com.lanvivio.education.utils;

import android.content.Context;
import android.preference.PreferenceManager;

public class Constant {

    /**
     * 字体缩放：SettingChangeTextActivity 存在 "fontScale" 设置里，启动时由 readFontScale 读回
     */
    public static float FONT_SCALE = 1f;

    public static void readFontScale(Context context) {
        FONT_SCALE = PreferenceManager.getDefaultSharedPreferences(context).getFloat("fontScale", 1f);
    }
}
