/*
 * Holds the Application and a list of live activities for the library. init registers lifecycle
 * callbacks that move an activity to the end of ACTIVITY_LIST each time it is created, started or
 * resumed, and drop it when it is destroyed. The last element is therefore the most recently shown
 * activity. getTopActivity and getTopActivityOrApp read that end, and ActivityUtils reads the
 * whole list.
 */
package com.lanvivio.commlib.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.LinkedList;

/**
 * desc : 公共库入口，持有 Application 与已打开界面的栈（栈顶在最后）
 */
public final class Utils {

    private static Application sApplication;

    /**
     * Package-visible so that ActivityUtils can read it; each activity appears at most once. It is
     * changed only by the lifecycle callbacks and by init.
     */
    static final LinkedList<Activity> ACTIVITY_LIST = new LinkedList<>();

    private static final Application.ActivityLifecycleCallbacks CALLBACKS = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            setTopActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            setTopActivity(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            setTopActivity(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ACTIVITY_LIST.remove(activity);
        }
    };

    private Utils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 在 Application.onCreate 中调用
     */
    public static void init(Application app) {
        if (sApplication != null) {
            // Unregistering the old callbacks keeps a second init from recording each event twice.
            sApplication.unregisterActivityLifecycleCallbacks(CALLBACKS);
        }
        sApplication = app;
        // Activities recorded under an earlier Application are dropped.
        ACTIVITY_LIST.clear();
        app.registerActivityLifecycleCallbacks(CALLBACKS);
    }

    public static Application getApp() {
        if (sApplication != null) return sApplication;
        // Any helper that needs the Application fails here if it is called before init.
        throw new NullPointerException("u should init first");
    }

    private static void setTopActivity(Activity activity) {
        // Removing first keeps each activity in the list once; e.g. [A, B] with A resumed becomes
        // [B, A].
        ACTIVITY_LIST.remove(activity);
        ACTIVITY_LIST.addLast(activity);
    }

    /**
     * 栈顶界面，没有时为 null
     */
    public static Activity getTopActivity() {
        return ACTIVITY_LIST.isEmpty() ? null : ACTIVITY_LIST.getLast();
    }

    public static Context getTopActivityOrApp() {
        Activity top = getTopActivity();
        // Falls back to the Application when no activity is alive.
        return top == null ? getApp() : top;
    }
}
