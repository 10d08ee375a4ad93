/*
 * Application class whose onCreate sets up the library's Utils, the database manager, the font
 * scale, logging and push. It also holds one video cache proxy, created on first use.
 */
package com.lanvivio.education;

import android.app.Application;
import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;
import com.lanvivio.commlib.utils.Utils;
import com.lanvivio.education.db.CommonDbManager;
import com.lanvivio.education.utils.Constant;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import cn.jpush.android.api.JPushInterface;

/**
 * 应用入口：初始化公共库、数据库、推送和日志
 */
public class EduApplication extends Application {

    private static EduApplication appInstance;

    private HttpProxyCacheServer proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        // Read through getAppInstance, which returns null until this line has run.
        appInstance = this;
        // Runs first so that Utils.getApp works for everything after it.
        Utils.init(this);
        CommonDbManager.getInstance(this);
        Constant.readFontScale(this);
        Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // Logs are kept only when BuildConfig.isDebug is true.
                return BuildConfig.isDebug;
            }
        });
        JPushInterface.setDebugMode(BuildConfig.isDebug);
        JPushInterface.init(this);
    }

    public static EduApplication getAppInstance() {
        return appInstance;
    }

    /**
     * 视频缓存代理，整个应用共用一个
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        EduApplication app = (EduApplication) context.getApplicationContext();
        // Created on the first call and reused afterwards; the context must belong to this app,
        // because its application context is cast to EduApplication.
        return app.proxy == null ? (app.proxy = new HttpProxyCacheServer(app)) : app.proxy;
    }
}
