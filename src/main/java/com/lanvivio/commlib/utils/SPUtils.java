/*
 * Wraps the application's private "spUtils" preferences file for boolean reads and writes.
 */
package com.lanvivio.commlib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * desc : SharedPreferences 存取（文件名 spUtils）
 */
public final class SPUtils {

    private final SharedPreferences sp;

    private SPUtils() {
        // Needs Utils.init to have run first, or getApp throws.
        sp = Utils.getApp().getSharedPreferences("spUtils", Context.MODE_PRIVATE);
    }

    /**
     * Context 自己缓存 SharedPreferences，这里只包一层
     */
    public static SPUtils getInstance() {
        // Each call returns a new wrapper around the same file.
        return new SPUtils();
    }

    public void put(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background.
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * 没存过时为 false
     */
    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }
}
