/*
 * Holds either a tile or an info row, depending on which public constructor runs; fields of the
 * other kind stay at their defaults, 0 for the ints and null for the strings. setItemValue is the
 * only setter, so after creation only the shown value can change. Parceling writes all six fields
 * in a fixed order, and the Parcel constructor reads them back in that order.
 */
package com.lanvivio.education.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A cell of the home tile grid (resId, resName, num for the badge) or a row of the personal
 * information pages (itemName, itemValue, and the propertyName that self/update changes). The
 * pages pass lists of it as Serializable and one row as Parcelable.
 */
public class CommonBean implements Serializable, Parcelable {
    private int resId;
    private String resName;
    /**
     * Stays 0 when the two-argument constructor is used.
     */
    private int num;
    private String itemName;
    private String itemValue;
    private String propertyName;

    public CommonBean(int resId, String resName) {
        this.resId = resId;
        this.resName = resName;
    }

    public CommonBean(int resId, String resName, int num) {
        // Chains to the two-argument form so resId and resName are set the same way; for example
        // new CommonBean(r, "x", 3) gives num 3 while the three item fields stay null.
        this(resId, resName);
        this.num = num;
    }

    public CommonBean(String itemName, String itemValue, String propertyName) {
        this.itemName = itemName;
        this.itemValue = itemValue;
        this.propertyName = propertyName;
    }

    public int getResId() {
        return resId;
    }

    public String getResName() {
        return resName;
    }

    public int getNum() {
        return num;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemValue() {
        return itemValue;
    }

    /**
     * Changes only the shown value; itemName and propertyName keep what the constructor set.
     */
    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    public String getPropertyName() {
        return propertyName;
    }

    @Override
    public int describeContents() {
        // 0: the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as CommonBean(Parcel) reads.
        dest.writeInt(this.resId);
        dest.writeString(this.resName);
        dest.writeInt(this.num);
        dest.writeString(this.itemName);
        dest.writeString(this.itemValue);
        dest.writeString(this.propertyName);
    }

    /**
     * Reading in any other order or type than writeToParcel wrote would misread every later field;
     * for example, reading resName before resId would take an int slot as a string.
     */
    protected CommonBean(Parcel in) {
        this.resId = in.readInt();
        this.resName = in.readString();
        this.num = in.readInt();
        this.itemName = in.readString();
        this.itemValue = in.readString();
        this.propertyName = in.readString();
    }

    public static final Parcelable.Creator<CommonBean> CREATOR = new Parcelable.Creator<CommonBean>() {
        @Override
        public CommonBean createFromParcel(Parcel source) {
            return new CommonBean(source);
        }

        @Override
        public CommonBean[] newArray(int size) {
            return new CommonBean[size];
        }
    };
}
