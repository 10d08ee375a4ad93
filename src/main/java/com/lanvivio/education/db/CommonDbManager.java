/*
 * Opens the one writable database file and keeps a single DaoSession over it for the whole
 * process. Engines reach that session through getInstance and then getDaoSession.
 */
package com.lanvivio.education.db;

import android.content.Context;

import com.lanvivio.education.db.dao.DaoMaster;
import com.lanvivio.education.db.dao.DaoSession;

import org.greenrobot.greendao.database.Database;

public class CommonDbManager {
    private static volatile CommonDbManager manager;
    private static final String DATABASE_NAME = "StoCommonDatabase.db";

    private DaoSession daoSession;

    private CommonDbManager(Context context) {
        StoCommonDbOpenHelper openHelper = StoCommonDbOpenHelper.getInstance(context, DATABASE_NAME);
        Database writableDb = openHelper.getWritableDb();
        daoSession = new DaoMaster(writableDb).newSession();

    }
    /**
     * Double-checked locking on the volatile field builds the manager once. Only the first
     * caller's context is used, and later contexts are ignored.
     */
    public static CommonDbManager getInstance(Context context) {
        if (manager == null) {
            synchronized (CommonDbManager.class) {
                if (manager == null) {
                    manager = new CommonDbManager(context);
                }
            }
        }
        return manager;
    }


    public DaoSession getDaoSession() {
        return daoSession;
    }
}
