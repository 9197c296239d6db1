/*
 * Parcelable set of ids, one string and six ints, passed between Android components. writeToParcel
 * writes channelId, columnId, objectId, objectType, objIndex, listObjId and orderId in that order,
 * and the Parcel constructor reads them in the same order. getColumnId is the only getter that
 * alters its value, turning null or empty into "".
 */
package com.torverex.zhoubianyou.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class DataCountParams implements Parcelable {
    private int channelId;
    /**
     * May hold null in the object and in the Parcel; only getColumnId hides that from callers.
     */
    private String columnId;
    private int objectId;
    private int objectType;
    private int objIndex;
    private int listObjId;
    private int orderId;

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getColumnId() {
        // Returns "" for both null and empty, so callers can send or concatenate the id without a
        // null check; the field itself is left unchanged.
        return TextUtils.isEmpty(columnId)?"":columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public int getObjectId() {
        return objectId;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public int getObjectType() {
        return objectType;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public int getObjIndex() {
        return objIndex;
    }

    public void setObjIndex(int objIndex) {
        this.objIndex = objIndex;
    }

    public int getListObjId() {
        return listObjId;
    }

    public void setListObjId(int listObjId) {
        this.listObjId = listObjId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format; the Parcel constructor below must read the same seven
        // values in the same order.
        dest.writeInt(this.channelId);
        dest.writeString(this.columnId);
        dest.writeInt(this.objectId);
        dest.writeInt(this.objectType);
        dest.writeInt(this.objIndex);
        dest.writeInt(this.listObjId);
        dest.writeInt(this.orderId);
    }

    /**
     * Leaves every int at 0 and columnId null until the setters are used.
     */
    public DataCountParams() {
    }

    /**
     * A mismatch with writeToParcel's order would put values into the wrong fields without any
     * error, since every field but one is an int.
     */
    protected DataCountParams(Parcel in) {
        this.channelId = in.readInt();
        this.columnId = in.readString();
        this.objectId = in.readInt();
        this.objectType = in.readInt();
        this.objIndex = in.readInt();
        this.listObjId = in.readInt();
        this.orderId = in.readInt();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<DataCountParams> CREATOR = new Parcelable.Creator<DataCountParams>() {
        @Override
        public DataCountParams createFromParcel(Parcel source) {
            return new DataCountParams(source);
        }

        @Override
        public DataCountParams[] newArray(int size) {
            return new DataCountParams[size];
        }
    };
}
