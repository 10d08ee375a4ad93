/*
 * Carries one exam record as the server sends it. There are no setters and no constructor, so the
 * fields are filled only by whatever deserializes the reply, and the getters return them
 * unchanged. longsFor is a String too, so arithmetic on it or on score needs parsing first.
 */
package com.lanvivio.education.entity;

/**
 * One exam record (exam/find/record rows and exam/get/info). Score and times are text as shown.
 */
public class ExaminationRecordsBean {
    private String id;
    private String examTaskId;
    private String workPostId;
    private String title;
    private String examType;
    private String score;
    private String longsFor;
    private String state;
    private String startTime;
    private String endTime;
    private String personCardNo;
    private String personName;
    /**
     * selfAgain and face stay false when the reply leaves them out.
     */
    private boolean selfAgain;
    private boolean face;

    public String getId() {
        return id;
    }

    public String getExamTaskId() {
        return examTaskId;
    }

    public String getWorkPostId() {
        return workPostId;
    }

    public String getTitle() {
        return title;
    }

    public String getExamType() {
        return examType;
    }

    public String getScore() {
        return score;
    }

    public String getLongsFor() {
        return longsFor;
    }

    public String getState() {
        return state;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getPersonCardNo() {
        return personCardNo;
    }

    public String getPersonName() {
        return personName;
    }

    public boolean isSelfAgain() {
        return selfAgain;
    }

    public boolean isFace() {
        return face;
    }
}
