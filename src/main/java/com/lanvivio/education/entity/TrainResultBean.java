/*
 * Carries a training task as the server sends it, with two nested lists: documents to read and
 * courses to attend. Every field is filled from the reply and only read afterwards, since no class
 * here has setters. CourseBean extends CoursesBean, and TrainRecordBean's rows extend this class,
 * so a field added here also appears in those classes.
 */
package com.lanvivio.education.entity;

import java.util.List;

/**
 * One training task (train/find/current, train/get/detail). state: -1 unknown, 0 not joined,
 * 1 under way, 2 finished; color is a colour for the state text such as "#FF0000".
 */
public class TrainResultBean {
    private String id;
    private String className;
    private String classNo;
    private String dateFrom;
    private String dateTo;
    /**
     * hours is an int, so a value missing from the reply reads as 0.
     */
    private int hours;
    private String nature;
    private String way;
    private String place;
    private String target;
    private String managerName;
    private String underTakeName;
    /**
     * state is an int, so a missing value reads as 0, which the codes above treat as not joined
     * rather than as unknown.
     */
    private int state;
    private String color;
    /**
     * documents and courses stay null when the reply leaves them out, so loops over them need a
     * null check.
     */
    private List<DocumentsBean> documents;
    private List<CoursesBean> courses;

    public String getId() {
        return id;
    }

    public String getClassName() {
        return className;
    }

    public String getClassNo() {
        return classNo;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public int getHours() {
        return hours;
    }

    public String getNature() {
        return nature;
    }

    public String getWay() {
        return way;
    }

    public String getPlace() {
        return place;
    }

    public String getTarget() {
        return target;
    }

    public String getManagerName() {
        return managerName;
    }

    public String getUnderTakeName() {
        return underTakeName;
    }

    public int getState() {
        return state;
    }

    public String getColor() {
        return color;
    }

    public List<DocumentsBean> getDocuments() {
        return documents;
    }

    public List<CoursesBean> getCourses() {
        return courses;
    }

    /**
     * A training document; viewTime is the seconds it must be read before it can be signed.
     */
    public static class DocumentsBean {
        private String id;
        private String name;
        private String path;
        private String iconPath;
        private String fileType;
        /**
         * An int, so a value missing from the reply reads as 0 seconds.
         */
        private int viewTime;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }

        public String getIconPath() {
            return iconPath;
        }

        public String getFileType() {
            return fileType;
        }

        public int getViewTime() {
            return viewTime;
        }
    }

    /**
     * A course of the task; sign 1 signed, 0 not.
     */
    public static class CoursesBean {
        private String id;
        private String trainTaskId;
        private String name;
        private String dateFrom;
        private String dateTo;
        private String teacherNames;
        /**
         * An int, so a missing value reads as 0, which means not signed.
         */
        private int sign;

        public String getId() {
            return id;
        }

        public String getTrainTaskId() {
            return trainTaskId;
        }

        public String getName() {
            return name;
        }

        public String getDateFrom() {
            return dateFrom;
        }

        public String getDateTo() {
            return dateTo;
        }

        public String getTeacherNames() {
            return teacherNames;
        }

        public int getSign() {
            return sign;
        }
    }
}
