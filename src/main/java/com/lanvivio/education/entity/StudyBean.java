/*
 * Holds one folder listing. Only the rows are Parcelable, so a single row, not the whole page, can
 * be parceled. Each row's seven text fields round-trip through the parcel in declaration order.
 */
package com.lanvivio.education.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One folder of the document library. A row is a FOLDER or a FILE (type); a file's fileType is
 * WORD, EXCEL, PPT, PDF, IMAGE, VIDEO or NONE.
 */
public class StudyBean {
    /**
     * Stays null unless the reply fills it.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean implements Parcelable {
        private String id;
        private String name;
        private String type;
        private String fileType;
        private String path;
        private String iconPath;
        private String clickRate;

        public String getId() {
            return id;
        }

        /**
         * setId is the only setter, so the id is the only field of a row that can change after it
         * is built.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getFileType() {
            return fileType;
        }

        public String getPath() {
            return path;
        }

        public String getIconPath() {
            return iconPath;
        }

        public String getClickRate() {
            return clickRate;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order as RowsBean(Parcel) reads.
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.type);
            dest.writeString(this.fileType);
            dest.writeString(this.path);
            dest.writeString(this.iconPath);
            dest.writeString(this.clickRate);
        }

        /**
         * Lets a row be built in code with all seven fields null.
         */
        public RowsBean() {
        }

        /**
         * Reads the seven strings in the order writeToParcel wrote them; a null written there
         * comes back as null.
         */
        protected RowsBean(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.type = in.readString();
            this.fileType = in.readString();
            this.path = in.readString();
            this.iconPath = in.readString();
            this.clickRate = in.readString();
        }

        /**
         * Android finds this field by its name to rebuild rows from a Parcel.
         */
        public static final Parcelable.Creator<RowsBean> CREATOR = new Parcelable.Creator<RowsBean>() {
            @Override
            public RowsBean createFromParcel(Parcel source) {
                return new RowsBean(source);
            }

            @Override
            public RowsBean[] newArray(int size) {
                return new RowsBean[size];
            }
        };
    }
}
