/*
 * A record of coordinates, a radius, address text, a name and an optional id. Gson fills it
 * through its @Expose fields, and it can be passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor read and write the fields in one fixed order, so any
 * field added to one must be added at the same position in the other.
 */
package com.lk.baselibrary.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

public class HistoryRemark extends BaseResponse implements Parcelable{
    @Expose
    private Long remarkId;
    @Expose
    private double log;
    @Expose
    private double lat;
    @Expose
    private String address;
    @Expose
    private String userId;
    @Expose
    private double radius;
    @Expose
    private String name;
    @Expose
    private String deticalAddress;

    public HistoryRemark() {
    }

    public HistoryRemark(Long remarkId, double log, double lat, String address, String userId, double radius, String name) {
        this.remarkId = remarkId;
        this.log = log;
        this.lat = lat;
        this.address = address;
        this.userId = userId;
        this.radius = radius;
        this.name = name;
    }

    /**
     * Must mirror writeToParcel exactly. For example, a leading byte 0 means remarkId is null and
     * no long follows, so the next read is log; any other byte value makes the next eight bytes
     * the id.
     */
    protected HistoryRemark(Parcel in) {
        if (in.readByte() == 0) {
            remarkId = null;
        } else {
            remarkId = in.readLong();
        }
        log = in.readDouble();
        lat = in.readDouble();
        address = in.readString();
        userId = in.readString();
        radius = in.readDouble();
        name = in.readString();
        deticalAddress = in.readString();
    }

    /**
     * Android locates this public static field by the name CREATOR to rebuild instances from a
     * Parcel.
     */
    public static final Creator<HistoryRemark> CREATOR = new Creator<HistoryRemark>() {
        @Override
        public HistoryRemark createFromParcel(Parcel in) {
            return new HistoryRemark(in);
        }

        @Override
        public HistoryRemark[] newArray(int size) {
            return new HistoryRemark[size];
        }
    };

    public Long getRemarkId() {
        return remarkId;
    }

    public void setRemarkId(Long remarkId) {
        this.remarkId = remarkId;
    }

    public double getLog() {
        return log;
    }

    public void setLog(double log) {
        this.log = log;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    /**
     * Reads the same name field as getName; the two accessor pairs are interchangeable.
     */
    public String getRemarkName() {
        return name;
    }

    public void setRemarkName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // deticalAddress is left out of this text.
        return "HistoryRemark{" +
                "remarkId=" + remarkId +
                ", log=" + log +
                ", lat=" + lat +
                ", address='" + address + '\'' +
                ", userId='" + userId + '\'' +
                ", radius=" + radius +
                ", name='" + name + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Only the fields declared in this class are written, in the order the Parcel constructor
        // reads them.
        if (remarkId == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(remarkId);
        }
        parcel.writeDouble(log);
        parcel.writeDouble(lat);
        parcel.writeString(address);
        parcel.writeString(userId);
        parcel.writeDouble(radius);
        parcel.writeString(name);
        parcel.writeString(deticalAddress);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Unlike the seven-argument constructor, this one takes name before address and adds
     * deticalAddress. All three are Strings, so a caller that mixes up the two signatures still
     * compiles.
     */
    public HistoryRemark(Long remarkId, double log, double lat, String name, String address, String userId, double radius, String deticalAddress) {
        this.remarkId = remarkId;
        this.log = log;
        this.lat = lat;
        this.name = name;
        this.address = address;
        this.userId = userId;
        this.radius = radius;
        this.deticalAddress = deticalAddress;
    }

    public String getDeticalAddress() {
        return deticalAddress;
    }

    public void setDeticalAddress(String deticalAddress) {
        this.deticalAddress = deticalAddress;
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
