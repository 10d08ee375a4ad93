/*
 * Gives each entity table a shared set of greenDAO operations. A subclass supplies its DAO through
 * getDao, and every method here forwards to that DAO. The constructor takes the DaoSession from
 * the CommonDbManager singleton, so all engines share one session and one writable database. A
 * subclass must read its DAO from session after super returns.
 */
package com.lanvivio.education.db;

import android.content.Context;

import com.lanvivio.education.db.dao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

public abstract class BaseCommonDbEngine<T> implements IBaseDataEngine<T> {
    protected DaoSession session;

    public BaseCommonDbEngine(Context context) {
        session = CommonDbManager.getInstance(context).getDaoSession();
    }

    /**
     * Called on every operation, so it must return the DAO field that the subclass constructor has
     * already set.
     */
    protected abstract AbstractDao<T, String> getDao();


    @Override
    public void insertOrReplace(List<T> tList) {
        getDao().insertOrReplaceInTx(tList);
    }


    @Override
    public boolean replace(T t) {
        // insertOrReplace returns the row id, so true means a positive id came back.
        return getDao().insertOrReplace(t) > 0;
    }


    /**
     * 数据库中有多少条旧数据
     */
    @Override
    public long getCount() {
        return getDao().count();
    }

    @Override
    public void deleteAll() {
        Database db = getDao().getDatabase();
        // If the delete throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // delete back.
        db.beginTransaction();
        try {
            getDao().deleteAll();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }


    public T load(String key) {
        return getDao().load(key);
    }

    public void deleteByKey(String key) {
        getDao().deleteByKey(key);
    }


    public void delete(T t) {
        getDao().delete(t);
    }


    public List<T> queryAll() {
        return getDao().loadAll();
    }


    public List<T> queryByPage(int page, int perPage) {
        QueryBuilder<T> builder = getDao().queryBuilder();
        // Pages are zero-based: page 2 with perPage 20 skips 40 rows and returns rows 41 to 60.
        return builder.offset(page * perPage)
                .limit(perPage)
                .list();
    }


    public List<T> queryByPage(int page) {
        return queryByPage(page, 20);
    }
}
