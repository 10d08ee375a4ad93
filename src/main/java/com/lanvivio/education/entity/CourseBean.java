package com.lanvivio.education.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A course of a training task with its detail (train/get/detail/course): the fields of the
 * course as the task lists it, plus the sign time, the teachers and the videos. face: its videos
 * need the face check.
 */
public class CourseBean extends TrainResultBean.CoursesBean {
    private String signTime;
    private boolean face;
    private List<TeachersBean> teachers;
    private List<VideosBean> videos;

    public String getSignTime() {
        return signTime;
    }

    public boolean isFace() {
        return face;
    }

    public List<TeachersBean> getTeachers() {
        return teachers;
    }

    public List<VideosBean> getVideos() {
        return videos;
    }

    public static class TeachersBean {
        private String realName;
        private String cardNo;
        private String unit;
        private String title;
        private int hours;

        public String getRealName() {
            return realName;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getUnit() {
            return unit;
        }

        public String getTitle() {
            return title;
        }

        public int getHours() {
            return hours;
        }
    }

    /**
     * A course video, handed to VideoActivity in the Intent. times: how often this user played it;
     * showPlay 1 lets it be played; conver is the poster picture.
     */
    public static class VideosBean implements Serializable {
        private String id;
        private String name;
        private String path;
        private String conver;
        private String createTime;
        private String createName;
        private int times;
        private int showPlay;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }

        public String getConver() {
            return conver;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateName() {
            return createName;
        }

        public int getTimes() {
            return times;
        }

        public int getShowPlay() {
            return showPlay;
        }
    }
}
