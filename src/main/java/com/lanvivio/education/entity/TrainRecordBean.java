package com.lanvivio.education.entity;

import java.util.List;

/**
 * One page of train/find/record; a row has the fields of a training task.
 */
public class TrainRecordBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean extends TrainResultBean {
    }
}
