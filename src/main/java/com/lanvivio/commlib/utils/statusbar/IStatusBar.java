/*
 * Package-private contract for applying a color to a window's status bar.
 */
package com.lanvivio.commlib.utils.statusbar;

import android.view.Window;

/**
 * 设置状态栏
 */
interface IStatusBar {
    void setStatusBarColor(Window window, int color);
}
