/*
 * Keeps per-user video records through the shared DAO session in a singleton engine. It offers
 * whole-table reads and a lookup by user and video id that is done in memory.
 */
package com.lanvivio.education.db.engine;

import android.content.Context;

import com.lanvivio.education.db.BaseCommonDbEngine;
import com.lanvivio.education.db.dao.videoPlayBeanDao;
import com.lanvivio.education.entity.videoPlayBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.Query;

public class VideoDBEngine extends BaseCommonDbEngine<videoPlayBean> {

    private static VideoDBEngine engine;
    private videoPlayBeanDao dao;

    private VideoDBEngine(Context context) {
        super(context);
        dao = session.getVideoPlayBeanDao();
    }

    @Override
    protected AbstractDao<videoPlayBean, String> getDao() {
        return dao;
    }

    public static VideoDBEngine getInstance(Context context) {
        if (engine == null) {
            synchronized (VideoDBEngine.class) {
                if (engine == null) {
                    engine = new VideoDBEngine(context);
                }
            }
        }
        return engine;
    }



    /**
     * Returns null rather than an empty list when the table has no rows, so callers must check for
     * null.
     */
    public List<videoPlayBean> getVideoDatas() {
        Query<videoPlayBean> build = dao.queryBuilder().build();
        List<videoPlayBean> list = build.list();
        if (list != null && list.size() > 0) {
            return list;
        }
        return null;
    }


    public videoPlayBean getVideoDataByKey(String userId,String key) {
        // Loads every row and scans the rows in memory. Returns the first row whose user id and id
        // both match, or null when none does.
        Query<videoPlayBean> build = dao.queryBuilder().build();
        List<videoPlayBean> list = build.list();
        for (videoPlayBean bean : list){
            if (bean.getUserId().equals(userId) && bean.getId().equals(key)){
                return bean;
            }
        }
        return null;
    }


    @Override
    public boolean replace(videoPlayBean bean) {
        return super.replace(bean);
    }



    public void insertOrderDB(videoPlayBean videoPlayBean) {
        // save updates when the id is set and inserts only when the id is null, following hasKey
        // in the DAO.
        dao.save(videoPlayBean);
    }


    @Override
    public void deleteInvalidData() {

    }
}
