/*
 * Wraps one page of notices. Each row's five text fields are only read and never set, since
 * neither class has setters.
 */
package com.lanvivio.education.entity;

import java.util.List;

/**
 * One page of bulletin/find.
 */
public class NoticeBean {
    /**
     * Stays null unless the reply fills it, so a loop over it must check for null first.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String id;
        private String title;
        private String createOrgName;
        private String createTime;
        private String image;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCreateOrgName() {
            return createOrgName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getImage() {
            return image;
        }
    }
}
