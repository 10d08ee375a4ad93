package com.lanvivio.education.entity;

import java.util.List;

/**
 * The reply of examAuditList, not wrapped in ResultBean. auditStatus: "1" passed, "2" sent back,
 * anything else not yet audited.
 */
public class AuditBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String id;
        private String title;
        private String createTime;
        private String auditStatus;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getAuditStatus() {
            return auditStatus;
        }
    }
}
