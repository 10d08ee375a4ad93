/*
 * Supplies the open helper for the shared database file as a process-wide singleton. On a schema
 * version change it migrates the two entity tables through MigrationHelper.
 */
package com.lanvivio.education.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.lanvivio.education.db.dao.DaoMaster;
import com.lanvivio.education.db.dao.LoginResultBeanDao;
import com.lanvivio.education.db.dao.videoPlayBeanDao;

import org.greenrobot.greendao.database.Database;

/***
 * 数据库升级时通过 MigrationHelper 迁移 LoginResultBean 表和 videoPlayBean 表。
 */
public class StoCommonDbOpenHelper extends DaoMaster.OpenHelper {


    private static StoCommonDbOpenHelper helper;

    private StoCommonDbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    private StoCommonDbOpenHelper(Context context, String name) {

        super(context, name);
    }

    /**
     * Built once under double-checked locking. The name passed on the first call fixes the
     * database file, and names passed on later calls are ignored.
     */
    public static StoCommonDbOpenHelper getInstance(Context context, String name) {
        if (helper == null) {
            synchronized (StoCommonDbOpenHelper.class) {
                if (helper == null) {
                    helper = new StoCommonDbOpenHelper(context, name);
                }
            }
        }
        return helper;
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {

        // Equal versions need no migration, so the method returns before it touches any table.
        if (newVersion == oldVersion) {
            return;
        }
        // Both tables are listed for MigrationHelper to carry rows across the schema change; a
        // table missing from the old file is created.
        MigrationHelper.migrate(db, LoginResultBeanDao.class, videoPlayBeanDao.class);

    }

    /**
     * Drops the LoginResultBean table through that DAO's static dropTable, passing the ifExists
     * flag on.
     */
    public void dropAllTables(Database db, boolean ifExists) {
        LoginResultBeanDao.dropTable(db, ifExists);
    }
}
