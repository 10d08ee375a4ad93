/*
 * Carries the user's profile as the server sends it. The fields are filled from the reply, read
 * only through getters, and moved across a Parcel by writeToParcel and the Parcel constructor.
 * Those two handle 42 values in one fixed order, 41 strings and then one int, and they must be
 * kept in step: a field added to one and not the other shifts every later value. Every field
 * except the last is text, dates included, so no parsing or format check happens here.
 */
package com.lanvivio.education.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The profile of self/detail. Each field name is also the propertyName that self/update changes.
 * zomGoldCount is the coins as text; zomShowScanBtn 1 shows the scan button on the Mine page.
 */
public class UserInfoBean implements Parcelable {
    /**
     * Each field name doubles as a self/update propertyName, so renaming a field here breaks that
     * match.
     */
    private String cardNo;
    private String realName;
    private String sex;
    /**
     * birth and the other date fields (joinPartyDate, partDate, promotion1Date to promotion4Date,
     * aloneDate) are strings in whatever format the server sends.
     */
    private String birth;
    private String birthPlace;
    private String birthAddress;
    private String family;
    private String phone;
    private String system;
    private String unit;
    private String workShop;
    private String workGroup;
    private String workType;
    private String workPost;
    private String school;
    private String education;
    private String learnMajor;
    private String politicalStatus;
    private String joinPartyDate;
    private String health;
    private String marry;
    private String title;
    private String identity;
    /**
     * managerFlag is text, not a boolean, so tests on it compare strings.
     */
    private String managerFlag;
    private String postLevel;
    private String partDate;
    private String promotion1Date;
    private String promotion2Date;
    private String promotion3Date;
    private String promotion4Date;
    private String aloneDate;
    private String zhicheng;
    /**
     * note1 to note5 are five separate text slots, parceled in the order 1 to 5.
     */
    private String note1;
    private String note2;
    private String note3;
    private String note4;
    private String note5;
    /**
     * bigPhoto and zomQrcodeImage are strings; nothing in this class loads them or checks them as
     * images.
     */
    private String bigPhoto;
    private String zomQrcodeImage;
    private String zomSegment;
    /**
     * zomGoldCount is text while ResultBean.count is an int, so comparing or adding the two needs
     * a parse.
     */
    private String zomGoldCount;
    /**
     * The only int field. A value missing from the reply reads as 0, so the scan button stays
     * hidden unless the reply sends 1.
     */
    private int zomShowScanBtn;

    public String getCardNo() {
        return cardNo;
    }

    public String getRealName() {
        return realName;
    }

    public String getSex() {
        return sex;
    }

    public String getBirth() {
        return birth;
    }

    public String getBirthPlace() {
        return birthPlace;
    }

    public String getBirthAddress() {
        return birthAddress;
    }

    public String getFamily() {
        return family;
    }

    public String getPhone() {
        return phone;
    }

    public String getSystem() {
        return system;
    }

    public String getUnit() {
        return unit;
    }

    public String getWorkShop() {
        return workShop;
    }

    public String getWorkGroup() {
        return workGroup;
    }

    public String getWorkType() {
        return workType;
    }

    public String getWorkPost() {
        return workPost;
    }

    public String getSchool() {
        return school;
    }

    public String getEducation() {
        return education;
    }

    public String getLearnMajor() {
        return learnMajor;
    }

    public String getPoliticalStatus() {
        return politicalStatus;
    }

    public String getJoinPartyDate() {
        return joinPartyDate;
    }

    public String getHealth() {
        return health;
    }

    public String getMarry() {
        return marry;
    }

    public String getTitle() {
        return title;
    }

    public String getIdentity() {
        return identity;
    }

    public String getManagerFlag() {
        return managerFlag;
    }

    public String getPostLevel() {
        return postLevel;
    }

    public String getPartDate() {
        return partDate;
    }

    public String getPromotion1Date() {
        return promotion1Date;
    }

    public String getPromotion2Date() {
        return promotion2Date;
    }

    public String getPromotion3Date() {
        return promotion3Date;
    }

    public String getPromotion4Date() {
        return promotion4Date;
    }

    public String getAloneDate() {
        return aloneDate;
    }

    public String getZhicheng() {
        return zhicheng;
    }

    public String getNote1() {
        return note1;
    }

    public String getNote2() {
        return note2;
    }

    public String getNote3() {
        return note3;
    }

    public String getNote4() {
        return note4;
    }

    public String getNote5() {
        return note5;
    }

    public String getBigPhoto() {
        return bigPhoto;
    }

    public String getZomQrcodeImage() {
        return zomQrcodeImage;
    }

    public String getZomSegment() {
        return zomSegment;
    }

    public String getZomGoldCount() {
        return zomGoldCount;
    }

    public int getZomShowScanBtn() {
        return zomShowScanBtn;
    }

    @Override
    public int describeContents() {
        // 0: the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as UserInfoBean(Parcel) reads.
        dest.writeString(this.cardNo);
        dest.writeString(this.realName);
        dest.writeString(this.sex);
        dest.writeString(this.birth);
        dest.writeString(this.birthPlace);
        dest.writeString(this.birthAddress);
        dest.writeString(this.family);
        dest.writeString(this.phone);
        dest.writeString(this.system);
        dest.writeString(this.unit);
        dest.writeString(this.workShop);
        dest.writeString(this.workGroup);
        dest.writeString(this.workType);
        dest.writeString(this.workPost);
        dest.writeString(this.school);
        dest.writeString(this.education);
        dest.writeString(this.learnMajor);
        dest.writeString(this.politicalStatus);
        dest.writeString(this.joinPartyDate);
        dest.writeString(this.health);
        dest.writeString(this.marry);
        dest.writeString(this.title);
        dest.writeString(this.identity);
        dest.writeString(this.managerFlag);
        dest.writeString(this.postLevel);
        dest.writeString(this.partDate);
        dest.writeString(this.promotion1Date);
        dest.writeString(this.promotion2Date);
        dest.writeString(this.promotion3Date);
        dest.writeString(this.promotion4Date);
        dest.writeString(this.aloneDate);
        dest.writeString(this.zhicheng);
        dest.writeString(this.note1);
        dest.writeString(this.note2);
        dest.writeString(this.note3);
        dest.writeString(this.note4);
        dest.writeString(this.note5);
        dest.writeString(this.bigPhoto);
        dest.writeString(this.zomQrcodeImage);
        dest.writeString(this.zomSegment);
        dest.writeString(this.zomGoldCount);
        // The one int is written last with writeInt, so the reader must take it last with readInt;
        // reading that slot as a string would misread it.
        dest.writeInt(this.zomShowScanBtn);
    }

    /**
     * Mirrors writeToParcel with 41 readString calls in field order and then one readInt; a null
     * string that was written comes back as null.
     */
    protected UserInfoBean(Parcel in) {
        this.cardNo = in.readString();
        this.realName = in.readString();
        this.sex = in.readString();
        this.birth = in.readString();
        this.birthPlace = in.readString();
        this.birthAddress = in.readString();
        this.family = in.readString();
        this.phone = in.readString();
        this.system = in.readString();
        this.unit = in.readString();
        this.workShop = in.readString();
        this.workGroup = in.readString();
        this.workType = in.readString();
        this.workPost = in.readString();
        this.school = in.readString();
        this.education = in.readString();
        this.learnMajor = in.readString();
        this.politicalStatus = in.readString();
        this.joinPartyDate = in.readString();
        this.health = in.readString();
        this.marry = in.readString();
        this.title = in.readString();
        this.identity = in.readString();
        this.managerFlag = in.readString();
        this.postLevel = in.readString();
        this.partDate = in.readString();
        this.promotion1Date = in.readString();
        this.promotion2Date = in.readString();
        this.promotion3Date = in.readString();
        this.promotion4Date = in.readString();
        this.aloneDate = in.readString();
        this.zhicheng = in.readString();
        this.note1 = in.readString();
        this.note2 = in.readString();
        this.note3 = in.readString();
        this.note4 = in.readString();
        this.note5 = in.readString();
        this.bigPhoto = in.readString();
        this.zomQrcodeImage = in.readString();
        this.zomSegment = in.readString();
        this.zomGoldCount = in.readString();
        this.zomShowScanBtn = in.readInt();
    }

    /**
     * Android looks up this public static field by its name CREATOR to rebuild the profile from a
     * Parcel.
     */
    public static final Parcelable.Creator<UserInfoBean> CREATOR = new Parcelable.Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel source) {
            return new UserInfoBean(source);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            // Builds an array of the requested size with every slot null, for Parcel to fill.
            return new UserInfoBean[size];
        }
    };
}
