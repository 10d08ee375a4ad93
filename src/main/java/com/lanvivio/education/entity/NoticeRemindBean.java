/*
 * Holds one row of EduService.getNoticeRemindList: a count, an operating code and a task name.
 */
package com.lanvivio.education.entity;

public class NoticeRemindBean {

    /**
     * num : 1
     * operating : operating01
     * taskName : 发起人
     */
    private String num;
    private String operating;
    private String taskName;

    /**
     * num is kept as text even though the sample value is a number, so callers must parse it
     * before doing arithmetic.
     */
    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getOperating() {
        return operating;
    }

    public void setOperating(String operating) {
        this.operating = operating;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }
}
