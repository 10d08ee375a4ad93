/*
 * Colors the status bar and switches light icons and edge-to-edge layout on a Window, and does
 * nothing below Android 5.0. setStatusBarColor and setTranslucent both go through setFlag, which
 * changes single bits of the decor view's system UI visibility.
 */
package com.lanvivio.commlib.utils.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * desc : 状态栏颜色、沉浸（Android 5.0 及以上）
 */
public final class StatusBarCompat {

    private static final IStatusBar IMPL = new IStatusBar() {
        @Override
        public void setStatusBarColor(Window window, int color) {
            // A translucent status bar would cover the color, and Window.setStatusBarColor only
            // works with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    };

    private StatusBarCompat() {
    }

    /**
     * @param lightStatusBar true 时状态栏文字、图标为深色（6.0 起）
     */
    public static void setStatusBarColor(Activity activity, int color, boolean lightStatusBar) {
        // Window.setStatusBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        Window window = activity.getWindow();
        IMPL.setStatusBarColor(window, color);
        // The light status bar flag exists from API 23; older versions keep their icon color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setFlag(window, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, lightStatusBar);
        }
    }

    /**
     * @param translucent true 时内容延伸到状态栏下面
     */
    public static void setTranslucent(Window window, boolean translucent) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        // Lets the layout extend under the status bar while keeping the insets stable.
        setFlag(window, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE, translucent);
    }

    private static void setFlag(Window window, int flag, boolean on) {
        View decor = window.getDecorView();
        int vis = decor.getSystemUiVisibility();
        // Other bits are kept: vis 0x0400 with flag 0x2000 on gives 0x2400, and with it off gives
        // 0x0400.
        decor.setSystemUiVisibility(on ? vis | flag : vis & ~flag);
    }
}
