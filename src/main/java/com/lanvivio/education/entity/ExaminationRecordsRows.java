/*
 * Wraps the rows of one page; rows stays null unless the reply fills it.
 */
package com.lanvivio.education.entity;

import java.util.List;

/**
 * One page of exam/find/record.
 */
public class ExaminationRecordsRows {
    private List<ExaminationRecordsBean> rows;

    public List<ExaminationRecordsBean> getRows() {
        return rows;
    }
}
