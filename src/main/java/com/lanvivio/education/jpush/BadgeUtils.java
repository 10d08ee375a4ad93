/*
 * Sends the launcher badge-count broadcast for this app. It names the app's package and, when a
 * launch activity with a component is found, that activity's class, so a launcher listening for
 * the action can draw the count.
 */
package com.lanvivio.education.jpush;

import android.content.Context;
import android.content.Intent;

/**
 * 桌面图标角标：发启动器通用的角标广播，数量不小于 0
 */
public class BadgeUtils {
    public static final String ACTION_BADGE = "android.intent.action.BADGE_COUNT_UPDATE";

    public static void setCount(int count, Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Intent intent = new Intent(ACTION_BADGE);
        // Negative counts are clamped, so setCount(-3, context) sends 0.
        intent.putExtra("badge_count", Math.max(count, 0));
        intent.putExtra("badge_count_package_name", context.getPackageName());
        if (launch != null && launch.getComponent() != null) {
            intent.putExtra("badge_count_class_name", launch.getComponent().getClassName());
        }
        context.sendBroadcast(intent);
    }
}
