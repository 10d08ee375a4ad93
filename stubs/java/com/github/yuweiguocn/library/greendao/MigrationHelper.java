// Stand-in for GreenDaoUpgradeHelper's MigrationHelper (com.github.yuweiguocn:GreenDaoUpgradeHelper), which no registry serves.
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Rebuilds each DAO's table in its current shape and keeps its rows: the old table is renamed,
 * the new one created, and the columns both share are copied over.
 */
public final class MigrationHelper {

    private MigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            String table = "\"" + config.tablename + "\"";
            String temp = "\"" + config.tablename + "_TEMP\"";
            boolean exists = tableExists(db, config.tablename);
            if (exists) {
                db.execSQL("DROP TABLE IF EXISTS " + temp);
                db.execSQL("ALTER TABLE " + table + " RENAME TO " + temp);
            }
            createTable(db, daoClass);
            if (!exists) {
                continue;
            }
            List<String> kept = new ArrayList<>(Arrays.asList(config.allColumns));
            Cursor cursor = db.rawQuery("SELECT * FROM " + temp + " LIMIT 0", null);
            try {
                kept.retainAll(Arrays.asList(cursor.getColumnNames()));
            } finally {
                cursor.close();
            }
            if (!kept.isEmpty()) {
                String columns = "\"" + TextUtils.join("\",\"", kept) + "\"";
                db.execSQL("INSERT INTO " + table + " (" + columns + ") SELECT " + columns + " FROM " + temp);
            }
            db.execSQL("DROP TABLE " + temp);
        }
    }

    private static boolean tableExists(Database db, String name) {
        Cursor cursor = db.rawQuery("SELECT 1 FROM sqlite_master WHERE type='table' AND name=?", new String[]{name});
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /**
     * Calls the DAO's generated static createTable(Database, boolean).
     */
    private static void createTable(Database db, Class<?> daoClass) {
        try {
            daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No createTable in " + daoClass.getName(), e);
        }
    }
}
