/*
 * A Gson model for one device entry in a chat group. It holds identifying strings, integer
 * support_* values, and video fields (videoTime, waitDuration, videoId). Every field carries
 * @Expose because the Gson built in NetModule skips fields without it, so a new field added
 * without that annotation would stay null or 0 after parsing. The two constructors let callers
 * build partial or complete instances by hand.
 */
package com.lk.baselibrary.dao;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Primitive int fields default to 0, so any support_* key missing from the JSON reads as 0.
 */
public class ChatGroupDevicesInfo {
    @Expose
    private String phone;
    @Expose
    private int vendor;
    @Expose
    private String name;
    @Expose
    private String avator;
    @Expose
    private String imei;
    @Expose
    private String groupid;
    @Expose
    private String identity;
    @Expose
    private String sex;
    @Expose
    @SerializedName("support_video")
    private int supportVideoCall;

    @Expose
    @SerializedName("support_step")
    private int supportStep;

    @Expose
    @SerializedName("support_photo")
    private int supportPhoto;

    @Expose
    @SerializedName("support_find")
    private int supportFindDevice;

    @Expose
    @SerializedName("support_costFlow")
    private int supportFlow;

    @Expose
    @SerializedName("support_flower")
    private int supportReward;

    @Expose
    @SerializedName("support_voucherCenter")
    private int supportRecharge;

    @Expose
    @SerializedName("support_temperature")
    private int supportTemperature;

    @Expose
    private int videoTime;
    @Expose
    private int waitDuration;
    @Expose
    private String videoId;
    /**
     * Stored as the raw string; nothing in this class parses it.
     */
    @Expose
    private String watchCustomFunction;

    public String getWatchCustomFunction() {
        return watchCustomFunction;
    }

    public void setWatchCustomFunction(String watchCustomFunction) {
        this.watchCustomFunction = watchCustomFunction;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getVendor() {
        return vendor;
    }

    public void setVendor(int vendor) {
        this.vendor = vendor;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getSupportVideoCall() {
        return supportVideoCall;
    }

    public void setSupportVideoCall(int supportVideoCall) {
        this.supportVideoCall = supportVideoCall;
    }

    public int getSupportStep() {
        return supportStep;
    }

    public void setSupportStep(int supportStep) {
        this.supportStep = supportStep;
    }

    public int getSupportPhoto() {
        return supportPhoto;
    }

    public void setSupportPhoto(int supportPhoto) {
        this.supportPhoto = supportPhoto;
    }

    public int getSupportFindDevice() {
        return supportFindDevice;
    }

    public void setSupportFindDevice(int supportFindDevice) {
        this.supportFindDevice = supportFindDevice;
    }

    public int getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }

    public int getWaitDuration() {
        return waitDuration;
    }

    public void setWaitDuration(int waitDuration) {
        this.waitDuration = waitDuration;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getSupportFlow() {
        return supportFlow;
    }

    public void setSupportFlow(int supportFlow) {
        this.supportFlow = supportFlow;
    }

    public int getSupportReward() {
        return supportReward;
    }

    public void setSupportReward(int supportReward) {
        this.supportReward = supportReward;
    }

    public int getSupportRecharge() {
        return supportRecharge;
    }

    public void setSupportRecharge(int supportRecharge) {
        this.supportRecharge = supportRecharge;
    }

    public int getSupportTemperature() {
        return supportTemperature;
    }

    public void setSupportTemperature(int supportTemperature) {
        this.supportTemperature = supportTemperature;
    }

    /**
     * A no-argument constructor lets Gson create instances directly before filling in the fields.
     */
    public ChatGroupDevicesInfo() {
    }

    /**
     * Sets only the eight identity fields; every int flag and videoTime and waitDuration stay 0,
     * and videoId and watchCustomFunction stay null.
     */
    public ChatGroupDevicesInfo(String imei, String avator, String name, int vendor, String phone, String groupid, String identity, String sex) {
        this.imei = imei;
        this.avator = avator;
        this.name = name;
        this.vendor = vendor;
        this.phone = phone;
        this.groupid = groupid;
        this.identity = identity;
        this.sex = sex;
    }

    /**
     * Parameters follow a different order from the field declarations, starting with imei and
     * ending with watchCustomFunction. Many int parameters sit next to each other, so swapped
     * arguments still compile and silently set the wrong flag.
     */
    public ChatGroupDevicesInfo(String imei, String avator, String name, int vendor, String phone, String groupid, String identity, String sex, int supportVideoCall, int supportStep, int supportPhoto, int supportFindDevice, int supportFlow,int supportReward,int supportRecharge,int supportTemperature, int videoTime, int waitDuration, String videoId,String watchCustomFunction) {
        this.imei = imei;
        this.avator = avator;
        this.name = name;
        this.vendor = vendor;
        this.phone = phone;
        this.groupid = groupid;
        this.identity = identity;
        this.sex = sex;
        this.supportVideoCall = supportVideoCall;
        this.supportStep = supportStep;
        this.supportPhoto = supportPhoto;
        this.supportFindDevice = supportFindDevice;
        this.supportFlow = supportFlow;
        this.supportReward = supportReward;
        this.supportRecharge = supportRecharge;
        this.supportTemperature = supportTemperature;
        this.videoTime = videoTime;
        this.waitDuration = waitDuration;
        this.videoId = videoId;
        this.watchCustomFunction = watchCustomFunction;
    }
}
