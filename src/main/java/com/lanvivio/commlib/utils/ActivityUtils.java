/*
 * Starts and finishes activities by class, using the activity list kept by Utils both to pick a
 * context and to find targets.
 */
package com.lanvivio.commlib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * desc : 按类启动、关闭界面
 */
public final class ActivityUtils {

    private ActivityUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 从栈顶界面启动，没有界面时从 Application 以新任务启动
     */
    public static void startActivity(Class<? extends Activity> clz) {
        Context context = Utils.getTopActivityOrApp();
        Intent intent = new Intent(context, clz);
        // Starting from the Application context needs FLAG_ACTIVITY_NEW_TASK, so the flag is added
        // only when no activity is open.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 关闭栈中所有该类的界面
     */
    public static void finishActivity(Class<? extends Activity> clz) {
        // Loops over a copy so that removals from Utils.ACTIVITY_LIST cannot disturb the
        // iteration; only the exact class matches, and subclasses stay open.
        for (Activity activity : new ArrayList<>(Utils.ACTIVITY_LIST)) {
            if (activity.getClass().equals(clz)) {
                activity.finish();
            }
        }
    }
}
