/*
 * Maps videoPlayBean objects to the VIDEO_DBENGINE table, which has a text primary key. The column
 * order is fixed throughout: ID, TIME_LENGTH, USER_ID and COURSE_ID are bind indexes 1 to 4,
 * cursor offsets 0 to 3 and Properties ordinals 0 to 3. A new column must therefore be added at
 * the same position in each place. greenDAO calls bindValues for writes, and readKey or readEntity
 * for reads.
 */
package com.lanvivio.education.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lanvivio.education.entity.videoPlayBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class videoPlayBeanDao extends AbstractDao<videoPlayBean, String> {

    public static final String TABLENAME = "VIDEO_DBENGINE";


    public videoPlayBeanDao(DaoConfig config) {
        super(config);
    }

    public videoPlayBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }


    /**
     * With ifNotExists true the SQL gains IF NOT EXISTS, so running it on a database that already
     * has the table does nothing instead of failing.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_DBENGINE\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"TIME_LENGTH\" INTEGER," +
                "\"USER_ID\" TEXT," +
                "\"COURSE_ID\" TEXT" +
                ");");

    }


    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the SQL gains IF EXISTS, so a missing table raises no error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_DBENGINE\"";
        db.execSQL(sql);
    }


    @Override
    protected final void bindValues(DatabaseStatement stmt, videoPlayBean entity) {
        // Clearing first matters because the statement is reused. A null field is then left
        // unbound and stored as NULL, rather than keeping the previous entity's value.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        Long timeLength = entity.getTimeLength();
        if (timeLength != null) {
            stmt.bindLong(2, timeLength);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }

        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(4, courseId);
        }
    }


    @Override
    protected final void bindValues(SQLiteStatement stmt, videoPlayBean entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        Long timeLength = entity.getTimeLength();
        if (timeLength != null) {
            stmt.bindLong(2, timeLength);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }

        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(4, courseId);
        }
    }


    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of the row slice that starts at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }


    @Override
    public videoPlayBean readEntity(Cursor cursor, int offset) {
        // A column is read as null when the cursor holds NULL, so a missing TIME_LENGTH comes back
        // as a null Long rather than 0.
        videoPlayBean entity = new videoPlayBean(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3)
        );
        return entity;
    }


    @Override
    public void readEntity(Cursor cursor, videoPlayBean entity, int offset) {
        // Refills an existing object in place, using the same offsets as the constructor path
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTimeLength(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCourseId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }


    @Override
    protected final String updateKeyAfterInsert(videoPlayBean entity, long rowId) {
        // The key is the string id set before the insert, so the SQLite rowId is ignored.
        return entity.getId();
    }


    @Override
    public String getKey(videoPlayBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }


    @Override
    public boolean hasKey(videoPlayBean entity) {
        // A null id counts as having no key, which sends greenDAO's save down the insert path.
        return entity.getId() != null;
    }


    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update and save write changed rows for this entity.
        return true;
    }


    /**
     * Holds the property metadata used by query builders: ordinal, Java type, field name,
     * primary-key flag and column name.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property TimeLength = new Property(1, Long.class, "timeLength", false, "TIME_LENGTH");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property CourseId = new Property(3, String.class, "courseId", false, "COURSE_ID");
    }

}
