/*
 * Binds both entity DAOs to one database. The constructor clones each DAO's config from the map
 * and gives each clone an identity scope of the requested type. It then builds the DAOs with this
 * session and registers them by entity class, so generic session calls can find them. clear drops
 * the cached entities in both scopes.
 */
package com.lanvivio.education.db.dao;

import com.lanvivio.education.entity.LoginResultBean;
import com.lanvivio.education.entity.videoPlayBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig loginResultBeanDaoConfig;
    private final DaoConfig videoPlayBeanDaoConfig;

    private final LoginResultBeanDao loginResultBeanDao;
    private final videoPlayBeanDao videoPlayBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>
                              daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope per session, so the shared config in the map is left
        // unchanged.
        loginResultBeanDaoConfig = daoConfigMap.get(LoginResultBeanDao.class).clone();
        loginResultBeanDaoConfig.initIdentityScope(type);

        videoPlayBeanDaoConfig = daoConfigMap.get(videoPlayBeanDao.class).clone();
        videoPlayBeanDaoConfig.initIdentityScope(type);

        loginResultBeanDao = new LoginResultBeanDao(loginResultBeanDaoConfig, this);
        videoPlayBeanDao = new videoPlayBeanDao(videoPlayBeanDaoConfig, this);

        registerDao(LoginResultBean.class, loginResultBeanDao);
        registerDao(videoPlayBean.class, videoPlayBeanDao);
    }

    /**
     * After this call, loads read fresh rows from the database instead of returning cached
     * objects.
     */
    public void clear() {
        loginResultBeanDaoConfig.clearIdentityScope();
        videoPlayBeanDaoConfig.clearIdentityScope();
    }

    public LoginResultBeanDao getLoginResultBeanDao() {
        return loginResultBeanDao;
    }
    public videoPlayBeanDao getVideoPlayBeanDao() {
        return videoPlayBeanDao;
    }
}
