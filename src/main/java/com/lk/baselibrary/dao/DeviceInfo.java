/*
 * Mutable bean describing one bound device, filled by Gson from server JSON and otherwise used as
 * a plain record with getters and setters. The int capability flags are read from JSON keys set by
 * @SerializedName, so their Java names differ from the keys, and changing an annotation changes
 * which key is parsed. watchCustomFunction keeps a raw JSON object string that
 * getWatchCustomFunction(String) parses again on every call instead of caching. toString prints
 * all twenty fields for logging.
 */
package com.lk.baselibrary.dao;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

/** A device bound to the user, as sent by the server and stored by greenDAO (key imei). */
public class DeviceInfo {
    @Expose
    private String phone;
    @Expose
    private int vendor;
    @Expose
    private String name;
    @Expose
    private String avator;
    /**
     * The all-args constructor takes imei first, although it is declared fifth here, so
     * constructor order follows neither the declaration order nor the JSON order.
     */
    @Expose
    private String imei;
    @Expose
    private String groupid;
    @Expose
    private String identity;
    @Expose
    private String sex;
    /**
     * Filled from the key named in the annotation, not from the field name. Gson can build the
     * object through the no-args constructor, so a key missing from the JSON leaves this flag and
     * the other flags at 0.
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

    /**
     * The JSON key support_costFlow fills supportFlow. Search by the key, not the field name, when
     * matching server data, and do the same for the next two flags.
     */
    @Expose
    @SerializedName("support_costFlow")
    private int supportFlow;

    /**
     * Key support_flower is read into supportReward; the two names share no word.
     */
    @Expose
    @SerializedName("support_flower")
    private int supportReward;

    /**
     * Key support_voucherCenter is read into supportRecharge.
     */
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
     * Kept as unparsed JSON object text; each lookup through getWatchCustomFunction(String) builds
     * a new JSONObject from it.
     */
    @Expose
    private String watchCustomFunction;

    public DeviceInfo() {
    }

    /**
     * Parameter order (imei, avator, name, vendor, phone, groupid, ...) differs from the field
     * list, so positional callers must follow this signature.
     */
    public DeviceInfo(String imei, String avator, String name, int vendor, String phone, String groupid, String identity, String sex, int supportVideoCall, int supportStep, int supportPhoto, int supportFindDevice, int supportFlow, int supportReward, int supportRecharge, int supportTemperature, int videoTime, int waitDuration, String videoId, String watchCustomFunction) {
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

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public String getWatchCustomFunction() {
        return watchCustomFunction;
    }

    public void setWatchCustomFunction(String watchCustomFunction) {
        this.watchCustomFunction = watchCustomFunction;
    }

    /**
     * Flag of a custom watch function: watchCustomFunction is a JSON object such as
     * {"SNTS":1,"RS":0}; 0 when the string is null, unparsable or lacks the code.
     */
    public int getWatchCustomFunction(String code) {
        // A device that never received the field answers 0 for every code without any parsing.
        if (watchCustomFunction == null) {
            return 0;
        }
        try {
            // optInt falls back to 0 when the key is absent or its value is not numeric. With
            // {"SNTS":1,"RS":0}, the code "SNTS" gives 1, "RS" gives 0, and an unknown code also
            // gives 0, so 0 cannot tell "off" from "absent".
            return new JSONObject(watchCustomFunction).optInt(code, 0);
        } catch (JSONException e) {
            return 0;
        }
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null prints as 'null', while the int
        // fields print bare.
        return "DeviceInfo{" +
                "imei='" + imei + '\'' +
                ", avator='" + avator + '\'' +
                ", name='" + name + '\'' +
                ", vendor=" + vendor +
                ", phone='" + phone + '\'' +
                ", groupid='" + groupid + '\'' +
                ", identity='" + identity + '\'' +
                ", sex='" + sex + '\'' +
                ", supportVideoCall=" + supportVideoCall +
                ", supportStep=" + supportStep +
                ", supportPhoto=" + supportPhoto +
                ", supportFindDevice=" + supportFindDevice +
                ", supportFlow=" + supportFlow +
                ", supportReward=" + supportReward +
                ", supportRecharge=" + supportRecharge +
                ", supportTemperature=" + supportTemperature +
                ", videoTime=" + videoTime +
                ", waitDuration=" + waitDuration +
                ", videoId='" + videoId + '\'' +
                ", watchCustomFunction='" + watchCustomFunction + '\'' +
                '}';
    }
}
