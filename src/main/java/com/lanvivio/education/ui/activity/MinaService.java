package com.lanvivio.education.ui.activity;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 保持与货柜控制器的连接
 */
public class MinaService extends Service {

    private ConnectionThread connectionThread;

    @Override
    public void onCreate() {
        super.onCreate();
        connectionThread = new ConnectionThread();
        connectionThread.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        connectionThread.disConnect();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
