/*
 * Builds colored Toasts. Four factories pass a symbol and an ARGB color to custom, which inflates
 * comm_toast_layout, paints a rounded background and fills in the icon and message text. The Toast
 * is returned without being shown, so the caller must call show().
 */
package com.lanvivio.commlib.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvivio.commlib.R;

/**
 * desc : 带图标、按类型着色的 Toast（错误红、成功绿、提示蓝、警告橙）
 */
public class MyToast {

    private MyToast() {
    }

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, "✕", 0xFFD50000, duration, withIcon);
    }

    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, "✓", 0xFF388E3C, duration, withIcon);
    }

    public static Toast info(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, "i", 0xFF3F51B5, duration, withIcon);
    }

    public static Toast warning(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, "!", 0xFFFFA900, duration, withIcon);
    }

    private static Toast custom(Context context, CharSequence message, String icon, int color, int duration, boolean withIcon) {
        Toast toast = new Toast(context);
        View layout = View.inflate(context, R.layout.comm_toast_layout, null);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        // The corner radius is 8dp in pixels, e.g. 24px at density 3.
        background.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        layout.setBackground(background);
        TextView toastIcon = layout.findViewById(R.id.toast_icon);
        toastIcon.setText(icon);
        // When withIcon is false, the symbol view is removed from the layout entirely.
        toastIcon.setVisibility(withIcon ? View.VISIBLE : View.GONE);
        ((TextView) layout.findViewById(R.id.toast_text)).setText(message);
        toast.setView(layout);
        // duration goes to Toast.setDuration unchanged and is normally LENGTH_SHORT or
        // LENGTH_LONG.
        toast.setDuration(duration);
        // The toast is centered on screen with no offset.
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }
}
