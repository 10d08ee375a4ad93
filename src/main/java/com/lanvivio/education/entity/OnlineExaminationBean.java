/*
 * Carries one exam task as the server sends it. The fields are filled from the reply, read only
 * through getters, and copied across a Parcel by the writeToParcel and Parcel constructor pair.
 * Those two must agree field for field in order and type: 18 values in all, with the two booleans
 * sent as one byte each.
 */
package com.lanvivio.education.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One exam task of findUserExamTask. examState: "0" not taken, "1" taken, "2" under way;
 * isOverdue "1" past its end; isPass "1" passed; isMakeup: a make-up exam is allowed; face: the
 * exam needs the face check.
 */
public class OnlineExaminationBean implements Parcelable {
    private String id;
    private String examId;
    private String workPostId;
    private String title;
    private String examType;
    private String type;
    /**
     * examScore and longs are ints, so a value missing from the reply reads as 0.
     */
    private int examScore;
    private int longs;
    private String state;
    private String examState;
    private String isOverdue;
    private String isPass;
    private boolean isMakeup;
    private String startDate;
    private String endDate;
    private String examButtonText;
    /**
     * showExamButton is text, not a boolean, so tests on it compare strings.
     */
    private String showExamButton;
    private boolean face;

    public String getId() {
        return id;
    }

    public String getExamId() {
        return examId;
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

    public String getType() {
        return type;
    }

    public int getExamScore() {
        return examScore;
    }

    public int getLongs() {
        return longs;
    }

    public String getState() {
        return state;
    }

    public String getExamState() {
        return examState;
    }

    public String getIsOverdue() {
        return isOverdue;
    }

    public String getIsPass() {
        return isPass;
    }

    public boolean getIsMakeup() {
        return isMakeup;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getExamButtonText() {
        return examButtonText;
    }

    public String getShowExamButton() {
        return showExamButton;
    }

    public boolean isFace() {
        return face;
    }

    @Override
    public int describeContents() {
        // 0: the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as OnlineExaminationBean(Parcel) reads.
        dest.writeString(this.id);
        dest.writeString(this.examId);
        dest.writeString(this.workPostId);
        dest.writeString(this.title);
        dest.writeString(this.examType);
        dest.writeString(this.type);
        dest.writeInt(this.examScore);
        dest.writeInt(this.longs);
        dest.writeString(this.state);
        dest.writeString(this.examState);
        dest.writeString(this.isOverdue);
        dest.writeString(this.isPass);
        // The boolean goes out as byte 1 or 0, and the reader turns any nonzero byte back into
        // true.
        dest.writeByte(this.isMakeup ? (byte) 1 : (byte) 0);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
        dest.writeString(this.examButtonText);
        dest.writeString(this.showExamButton);
        dest.writeByte(this.face ? (byte) 1 : (byte) 0);
    }

    /**
     * Reached through CREATOR. The reads mirror writeToParcel exactly, so a new field must be
     * added at the same position in both; otherwise every value after it is read from the wrong
     * slot, for example reading examScore where a String was written.
     */
    protected OnlineExaminationBean(Parcel in) {
        this.id = in.readString();
        this.examId = in.readString();
        this.workPostId = in.readString();
        this.title = in.readString();
        this.examType = in.readString();
        this.type = in.readString();
        this.examScore = in.readInt();
        this.longs = in.readInt();
        this.state = in.readString();
        this.examState = in.readString();
        this.isOverdue = in.readString();
        this.isPass = in.readString();
        this.isMakeup = in.readByte() != 0;
        this.startDate = in.readString();
        this.endDate = in.readString();
        this.examButtonText = in.readString();
        this.showExamButton = in.readString();
        this.face = in.readByte() != 0;
    }

    /**
     * Android finds this public static field by its name CREATOR to rebuild the object from a
     * Parcel.
     */
    public static final Parcelable.Creator<OnlineExaminationBean> CREATOR = new Parcelable.Creator<OnlineExaminationBean>() {
        @Override
        public OnlineExaminationBean createFromParcel(Parcel source) {
            return new OnlineExaminationBean(source);
        }

        @Override
        public OnlineExaminationBean[] newArray(int size) {
            // Returns an array of the given size with every slot null, for Parcel to fill.
            return new OnlineExaminationBean[size];
        }
    };
}
