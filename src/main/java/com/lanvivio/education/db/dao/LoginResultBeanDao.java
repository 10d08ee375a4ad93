/*
 * Stores and loads LoginResultBean rows through greenDAO. DaoMaster calls the static createTable
 * and dropTable. bindValues turns an entity into the bound parameters of an insert or update, and
 * readKey and readEntity turn a cursor row back into a key or an entity. The column order ID,
 * CARD_NO, ORGID, ROLE_NAMES is shared by the CREATE TABLE text, the bind indexes, the cursor
 * offsets and the Properties ordinals, so a change to one column must be made in all four. The key
 * is the entity's own id string and never a SQLite row id.
 */
package com.lanvivio.education.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lanvivio.education.entity.LoginResultBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps LoginResultBean to table LOGIN_RESULT_BEAN, whose primary key is the TEXT column ID (the
 * user id from the server).
 */
public class LoginResultBeanDao extends AbstractDao<LoginResultBean, String> {

    /**
     * Must equal the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "LOGIN_RESULT_BEAN";


    public LoginResultBeanDao(DaoConfig config) {
        super(config);
    }

    public LoginResultBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }


    /**
     * With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "LOGIN_RESULT_BEAN"
     * (...), so calling it on a database that already has the table does nothing; with false
     * SQLite raises an error in that case. Only ID is NOT NULL, and the other three columns accept
     * NULL.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOGIN_RESULT_BEAN\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"CARD_NO\" TEXT," +
                "\"ORGID\" TEXT," +
                "\"ROLE_NAMES\" TEXT" +
                ");");
    }


    /**
     * With ifExists false, dropping a table that is not there makes SQLite raise an error.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOGIN_RESULT_BEAN\"";
        db.execSQL(sql);
    }


    /**
     * Bind indexes 1 to 4 follow ID, CARD_NO, ORGID, ROLE_NAMES.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LoginResultBean entity) {
        // greenDAO reuses a prepared statement for many entities; clearing first makes each null
        // field that is skipped below bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        String id = entity.getId();
        // A null id leaves parameter 1 as NULL, which the NOT NULL primary key rejects on insert;
        // a second row with an id already stored breaks the PRIMARY KEY, and greenDAO's
        // insertOrReplace replaces the row instead.
        if (id != null) {
            stmt.bindString(1, id);
        }

        String cardNo = entity.getCardNo();
        if (cardNo != null) {
            stmt.bindString(2, cardNo);
        }

        String orgid = entity.getOrgid();
        if (orgid != null) {
            stmt.bindString(3, orgid);
        }

        String roleNames = entity.getRoleNames();
        if (roleNames != null) {
            stmt.bindString(4, roleNames);
        }
    }


    /**
     * The plain SQLite statement takes the same bindings as above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LoginResultBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }


    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so offset + 0 is ID; a NULL
        // column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }


    @Override
    public LoginResultBean readEntity(Cursor cursor, int offset) {
        // Argument order must match the LoginResultBean constructor: id, cardNo, orgid, roleNames.
        LoginResultBean entity = new LoginResultBean(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3)
        );
        return entity;
    }


    /**
     * Refills an object that already exists, using the same offsets as the constructor form above.
     */
    @Override
    public void readEntity(Cursor cursor, LoginResultBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCardNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrgid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRoleNames(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }


    /**
     * The key is the text id the entity already holds, so the rowId that SQLite returns is
     * ignored.
     */
    @Override
    protected final String updateKeyAfterInsert(LoginResultBean entity, long rowId) {
        return entity.getId();
    }


    @Override
    public String getKey(LoginResultBean entity) {
        // Null-safe: a null entity gives a null key.
        return entity != null ? entity.getId() : null;
    }


    @Override
    public boolean hasKey(LoginResultBean entity) {
        return entity.getId() != null;
    }


    /**
     * True tells greenDAO the entity has setters, which the three-argument readEntity uses to
     * refill an existing object.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }


    /**
     * Ordinals 0 to 3 must match the cursor offsets and the column order in createTable.
     */
    public static class Properties {
        /**
         * The true flag marks Id as the primary key; the third argument of each Property matches
         * the LoginResultBean field name.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property CardNo = new Property(1, String.class, "cardNo", false, "CARD_NO");
        public final static Property Orgid = new Property(2, String.class, "orgid", false, "ORGID");
        public final static Property RoleNames = new Property(3, String.class, "roleNames", false, "ROLE_NAMES");
    }

}
