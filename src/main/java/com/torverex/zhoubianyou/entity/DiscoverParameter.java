/*
 * Parcelable bundle of page options passed between Android components: search id, selected item,
 * three page-mode flags, keyword, two search-page hit values, a default order, and a city.
 * writeToParcel writes the ten fields in a fixed order and the Parcel constructor reads them back
 * in that same order, so both must change together. The booleans are sent as single bytes, and the
 * city goes through Java serialization because CityParameter is Serializable.
 */
package com.torverex.zhoubianyou.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DiscoverParameter implements Parcelable {
    /**
     * -1, like the other -1 defaults below, is only the value on a new object; a Parcel-restored
     * instance gets the written values.
     */
    private int searchId = -1;
    /**
     * 0 is the default selected item on a new object.
     */
    private int selectItem = 0;
    private boolean isNearBy = false;
    private boolean isFromSearchPage = false;
    private boolean isLocalPage = false;
    /**
     * "" on a new instance, so the keyword is non-null until a setter or Parcel puts null in it.
     */
    private String searchKeyword = "";
    private int searchpageHitType = -1;
    private int searchpageHitId = -1;
    private int defaultOrderBy = -1;
    private CityParameter cityParameter;

    /**
     * Creates an empty city so getCityParameter returns an object until setCityParameter replaces
     * it.
     */
    public DiscoverParameter() {
        this.cityParameter = new CityParameter();
    }

    public int getSearchId() {
        return searchId;
    }

    public void setSearchId(int searchId) {
        this.searchId = searchId;
    }

    public int getSelectItem() {
        return selectItem;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    public boolean isNearBy() {
        return isNearBy;
    }

    public void setNearBy(boolean nearBy) {
        isNearBy = nearBy;
    }

    public boolean isFromSearchPage() {
        return isFromSearchPage;
    }

    public void setFromSearchPage(boolean fromSearchPage) {
        isFromSearchPage = fromSearchPage;
    }

    public boolean isLocalPage() {
        return isLocalPage;
    }

    public void setLocalPage(boolean localPage) {
        isLocalPage = localPage;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public int getSearchpageHitType() {
        return searchpageHitType;
    }

    public void setSearchpageHitType(int searchpageHitType) {
        this.searchpageHitType = searchpageHitType;
    }

    public int getSearchpageHitId() {
        return searchpageHitId;
    }

    public void setSearchpageHitId(int searchpageHitId) {
        this.searchpageHitId = searchpageHitId;
    }

    public CityParameter getCityParameter() {
        return cityParameter;
    }

    public void setCityParameter(CityParameter cityParameter) {
        this.cityParameter = cityParameter;
    }

    public int getDefaultOrderBy() {
        return defaultOrderBy;
    }

    public void setDefaultOrderBy(int defaultOrderBy) {
        this.defaultOrderBy = defaultOrderBy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.searchId);
        dest.writeInt(this.selectItem);
        // Each boolean is written as one byte, 1 for true and 0 for false; the reader turns any
        // nonzero byte back into true.
        dest.writeByte(this.isNearBy ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFromSearchPage ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLocalPage ? (byte) 1 : (byte) 0);
        dest.writeString(this.searchKeyword);
        dest.writeInt(this.searchpageHitType);
        dest.writeInt(this.searchpageHitId);
        dest.writeInt(this.defaultOrderBy);
        // The city is written last; the Parcel constructor must also read it last.
        dest.writeSerializable(this.cityParameter);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; adding a field means adding it
     * at the same position in both methods.
     */
    protected DiscoverParameter(Parcel in) {
        this.searchId = in.readInt();
        this.selectItem = in.readInt();
        this.isNearBy = in.readByte() != 0;
        this.isFromSearchPage = in.readByte() != 0;
        this.isLocalPage = in.readByte() != 0;
        this.searchKeyword = in.readString();
        this.searchpageHitType = in.readInt();
        this.searchpageHitId = in.readInt();
        this.defaultOrderBy = in.readInt();
        // readSerializable returns a Serializable, so the cast restores the CityParameter type.
        this.cityParameter = (CityParameter) in.readSerializable();
    }

    public static final Parcelable.Creator<DiscoverParameter> CREATOR = new Parcelable.Creator<DiscoverParameter>() {
        @Override
        public DiscoverParameter createFromParcel(Parcel source) {
            return new DiscoverParameter(source);
        }

        @Override
        public DiscoverParameter[] newArray(int size) {
            return new DiscoverParameter[size];
        }
    };
}
