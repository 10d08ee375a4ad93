/*
 * Holds the coin result returned by EduService.getFirst and getqdGold, and implements Parcelable
 * so it can be passed between Android components, writing and reading its four fields in one fixed
 * order.
 */
package com.lanvivio.education.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class StudyCoinBean implements Parcelable {
    private String personid;
    private String docid;
    private String note;
    private int goldcoin;

    public String getPersonid() {
        return personid;
    }

    public void setPersonid(String personid) {
        this.personid = personid;
    }

    public String getDocid() {
        return docid;
    }

    public void setDocid(String docid) {
        this.docid = docid;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getGoldcoin() {
        return goldcoin;
    }

    public void setGoldcoin(int goldcoin) {
        this.goldcoin = goldcoin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(goldcoin);
        parcel.writeString(this.personid);
        parcel.writeString(this.docid);
        parcel.writeString(this.note);
    }

    public StudyCoinBean() {
    }

    /**
     * Reads back in writeToParcel's order; any mismatch would shift values into the wrong fields
     * or misread an int as a string.
     */
    protected StudyCoinBean(Parcel in) {
        this.goldcoin = in.readInt();
        this.personid = in.readString();
        this.docid = in.readString();
        this.note =in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel; newArray only
     * allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<StudyCoinBean> CREATOR = new Parcelable.Creator<StudyCoinBean>() {
        @Override
        public StudyCoinBean createFromParcel(Parcel source) {
            return new StudyCoinBean(source);
        }

        @Override
        public StudyCoinBean[] newArray(int size) {
            return new StudyCoinBean[size];
        }
    };
}
