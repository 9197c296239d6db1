/*
 * Holds a passenger's document type and number and moves them between Android components as a
 * Parcelable, written by writeToParcel and rebuilt through CREATOR.
 */
package com.torverex.zhoubianyou.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** 乘客证件，cardType 1身份证 2护照 3港澳通行证 */
public class PassengerCardBean implements Parcelable {
    /**
     * cardType has no setter, so it is fixed at construction and holds the class note's codes as
     * text.
     */
    private String cardType;
    private String cardNumber;

    public String getCardType() {
        return cardType;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public PassengerCardBean(String cardType, String cardNumber) {
        this.cardType = cardType;
        this.cardNumber = cardNumber;
    }

    protected PassengerCardBean(Parcel in) {
        // Reads in the same order writeToParcel writes; swapping either side would put the number
        // into cardType.
        this.cardType = in.readString();
        this.cardNumber = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cardType);
        dest.writeString(this.cardNumber);
    }

    /**
     * Android looks up this exact field when unparceling, so it must stay public, static and named
     * CREATOR.
     */
    public static final Creator<PassengerCardBean> CREATOR = new Creator<PassengerCardBean>() {
        @Override
        public PassengerCardBean createFromParcel(Parcel source) {
            return new PassengerCardBean(source);
        }

        @Override
        public PassengerCardBean[] newArray(int size) {
            return new PassengerCardBean[size];
        }
    };
}
