/*
 * A greenDAO entity mapped to the VIDEO_DBENGINE table, with one row per id that holds a time
 * length for a user and a course. It has a constructor that fills all four columns, plus plain
 * getters and setters.
 */
package com.lanvivio.education.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 视频播放记录（VIDEO_DBENGINE）：某用户在某课程下看过的时长
 */
@Entity(nameInDb = "VIDEO_DBENGINE")
public class videoPlayBean {
    @Id
    private String id;
    private Long timeLength;
    private String userId;
    private String courseId;

    /**
     * Sets every column in one call; the class has no other constructor, so every instance is
     * built through this one.
     */
    public videoPlayBean(String id, Long timeLength, String userId, String courseId) {
        this.id = id;
        this.timeLength = timeLength;
        this.userId = userId;
        this.courseId = courseId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(Long timeLength) {
        this.timeLength = timeLength;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }
}
