/*
 * Carries a search keyword and a city selection between Android components as a Parcelable.
 * writeToParcel writes the keyword and then the city, and the Parcel constructor reads them back
 * in the same order. The city travels through Java serialization because CityParameter is
 * Serializable, not Parcelable.
 */
package com.torverex.zhoubianyou.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ChannelParameter implements Parcelable {
    /**
     * Starts as "" on a new instance, but an instance restored from a Parcel takes whatever string
     * was written.
     */
    private String searchKeyword = "";
    private CityParameter cityParameter;

    /**
     * Creates an empty city so getCityParameter returns an object until setCityParameter replaces
     * it.
     */
    public ChannelParameter() {
        this.cityParameter = new CityParameter();
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public CityParameter getCityParameter() {
        return cityParameter;
    }

    public void setCityParameter(CityParameter cityParameter) {
        this.cityParameter = cityParameter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.searchKeyword);
        dest.writeSerializable(this.cityParameter);
    }

    /**
     * Read order must match writeToParcel exactly; changing one without the other corrupts every
     * field after the change.
     */
    protected ChannelParameter(Parcel in) {
        this.searchKeyword = in.readString();
        this.cityParameter = (CityParameter) in.readSerializable();
    }

    public static final Creator<ChannelParameter> CREATOR = new Creator<ChannelParameter>() {
        @Override
        public ChannelParameter createFromParcel(Parcel source) {
            return new ChannelParameter(source);
        }

        @Override
        public ChannelParameter[] newArray(int size) {
            return new ChannelParameter[size];
        }
    };
}
