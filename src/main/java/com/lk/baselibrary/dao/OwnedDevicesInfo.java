/*
 * Holds one device record that Gson reads or writes as JSON, and that code can build through the
 * full constructor or through the no-argument constructor plus setters. The @SerializedName keys
 * map snake-style JSON names such as "support_video" onto camel-case fields. Feature support
 * values are kept as plain ints rather than booleans.
 */
package com.lk.baselibrary.dao;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OwnedDevicesInfo {
    private String openid;
    @Expose
    private String imei;
    @Expose
    private String groupid;
    @Expose
    private String avator;
    @Expose
    private int vendor;
    @Expose
    private String name;
    @Expose
    private String phone;
    /**
     * Gson uses the JSON key support_video for this field, not the field name. Renaming the Java
     * field is harmless, but changing the key breaks parsing of JSON that uses the old name.
     */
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
    /**
     * 视频时长
     * */
    @Expose
    private int videoTime;
    /**
     * 对方等待时长
     * */
    @Expose
    private int waitDuration;
    @Expose
    private String videoId;
    /**
     * 自定义功能配置
     * */
    @Expose
    private String watchCustomFunction;

    /**
     * Arguments are assigned by position, and ten int parameters run in a row from
     * supportVideoCall to waitDuration. Swapping two of them, for example passing supportPhoto
     * where supportStep belongs, still compiles but stores the values in the wrong fields.
     */
    public OwnedDevicesInfo(String openid, String imei, String groupid, String avator,
                            int vendor, String name, String phone, int supportVideoCall,
                            int supportStep, int supportPhoto, int supportFindDevice,
                            int supportFlow, int supportReward, int supportRecharge,
                            int supportTemperature, int videoTime, int waitDuration,
                            String videoId, String watchCustomFunction) {
        this.openid = openid;
        this.imei = imei;
        this.groupid = groupid;
        this.avator = avator;
        this.vendor = vendor;
        this.name = name;
        this.phone = phone;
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

    /**
     * Gives Gson and setter-based code a way to create an empty instance. Until fields are set,
     * Strings are null and ints are 0, which is also what a missing JSON key leaves behind.
     */
    public OwnedDevicesInfo() {
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getVendor() {
        return vendor;
    }

    public void setVendor(int vendor) {
        this.vendor = vendor;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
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
     * Returns the stored string unchanged; nothing here parses or validates the configuration it
     * holds.
     */
    public String getWatchCustomFunction() {
        return watchCustomFunction;
    }

    public void setWatchCustomFunction(String watchCustomFunction) {
        this.watchCustomFunction = watchCustomFunction;
    }
}
