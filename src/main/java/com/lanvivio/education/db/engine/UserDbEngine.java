/*
 * Keeps the signed-in user's LoginResultBean records through the shared DAO session, exposed as a
 * lazily built singleton. Whether someone is logged in depends only on whether the table holds any
 * row. The first row that an unfiltered query returns is treated as that user.
 */
package com.lanvivio.education.db.engine;

import android.content.Context;

import com.lanvivio.education.db.BaseCommonDbEngine;
import com.lanvivio.education.db.dao.LoginResultBeanDao;
import com.lanvivio.education.entity.LoginResultBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class UserDbEngine extends BaseCommonDbEngine<LoginResultBean> {
    private static UserDbEngine engine;
    public static final String key = "YOUR_KEY";
    public static final String keyOffest = "YOUR_IV_";
    private LoginResultBeanDao dao;

    private UserDbEngine(Context context) {
        super(context);
        dao = session.getLoginResultBeanDao();
    }

    @Override
    protected AbstractDao<LoginResultBean, String> getDao() {
        return dao;
    }

    /**
     * Double-checked locking builds one engine, and the first caller's context is the one used.
     */
    public static UserDbEngine getInstance(Context context) {
        if (engine == null) {
            synchronized (UserDbEngine.class) {
                if (engine == null) {
                    engine = new UserDbEngine(context);
                }
            }
        }
        return engine;
    }


    public boolean isLogin() {
        return getLoginUser() != null;
    }

    public LoginResultBean getLoginUser() {
        // The query has no filter or order, so with several rows the returned user is whichever
        // one comes first.
        Query<LoginResultBean> build = dao.queryBuilder().build();
        List<LoginResultBean> list = build.list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }


    @Override
    public boolean replace(LoginResultBean loginUserBean) {
        return super.replace(loginUserBean);
    }


    /**
     * 通过主键查询
     *
     * @param key
     */
    public LoginResultBean loadUserByKey(String key) {
        return dao.load(key);
    }


    /**
     * 通过code查询
     *
     * @param code
     */
    public LoginResultBean getUserByCode(String code) {
        QueryBuilder<LoginResultBean> builder = dao.queryBuilder();

        // Matches code against the Id property. unique returns null when no row matches.
        return builder.where(LoginResultBeanDao.Properties.Id.eq(code)).unique();
    }

    public void deleteByUser(String key) {
        dao.deleteByKey(key);
    }


    public void deleteUser() {
        // Deletes directly through the DAO, without the transaction that the base deleteAll opens.
        dao.deleteAll();
    }


    public void update(LoginResultBean loginUserBean) {
        dao.update(loginUserBean);
    }


    @Override
    public void deleteInvalidData() {

    }
}
