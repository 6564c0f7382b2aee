/*
 * Model of the message inside an accountMessage push, read through getters. Each field is filled
 * only when its key is present, and absent keys leave null, 0 or false. showDialog is the only
 * field with a setter.
 */
package com.lk.baselibrary.mqtt.event;

/**
 * The message of an accountMessage push; showDialog is set locally before it is posted.
 */
public class MsgEvent {
    /**
     * Field names double as the keys of the message, so keep them spelled as they are,
     * distinguishability_heiger included.
     */
    private String type;
    private String action;
    private String imei;
    private String name;
    private String phone;
    private String content;
    /**
     * battery is kept as a String, so any numeric use of it needs parsing.
     */
    private String battery;
    private String railName;
    private String data;
    private String openid;
    private String video_id;
    /**
     * limit_time and wait_time are longs that stay 0 when absent; this class fixes no unit for
     * them.
     */
    private long limit_time;
    private long wait_time;
    private String username;
    private String device_username;
    private String password;
    private String juphoonAppKey;
    private String platform;
    /**
     * The plain pair and the watch_ pair are separate width and height values, each 0 when its key
     * is absent.
     */
    private int distinguishability_width;
    private int distinguishability_heiger;
    private int watch_distinguishability_width;
    private int watch_distinguishability_heiger;
    private boolean showDialog;

    public String getType() {
        return type;
    }

    public String getAction() {
        return action;
    }

    public String getImei() {
        return imei;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getContent() {
        return content;
    }

    public String getBattery() {
        return battery;
    }

    public String getRailName() {
        return railName;
    }

    public String getData() {
        return data;
    }

    public String getOpenid() {
        return openid;
    }

    public String getVideo_id() {
        return video_id;
    }

    public long getLimit_time() {
        return limit_time;
    }

    public long getWait_time() {
        return wait_time;
    }

    public String getUsername() {
        return username;
    }

    public String getDevice_username() {
        return device_username;
    }

    public String getPassword() {
        return password;
    }

    public String getJuphoonAppKey() {
        return juphoonAppKey;
    }

    public String getPlatform() {
        return platform;
    }

    public int getDistinguishability_width() {
        return distinguishability_width;
    }

    public int getDistinguishability_heiger() {
        return distinguishability_heiger;
    }

    public int getWatch_distinguishability_width() {
        return watch_distinguishability_width;
    }

    public int getWatch_distinguishability_heiger() {
        return watch_distinguishability_heiger;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    /**
     * Changes this instance in place, so every holder of the same MsgEvent sees the new value.
     */
    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    @Override
    public String toString() {
        return "MsgEvent{type=" + type + ", action=" + action + ", imei=" + imei + ", name=" + name + ", phone=" + phone + ", content=" + content + ", battery=" + battery + ", railName=" + railName + ", data=" + data + ", openid=" + openid + ", video_id=" + video_id + ", limit_time=" + limit_time + ", wait_time=" + wait_time + ", username=" + username + ", device_username=" + device_username + ", password=" + password + ", juphoonAppKey=" + juphoonAppKey + ", platform=" + platform + ", distinguishability_width=" + distinguishability_width + ", distinguishability_heiger=" + distinguishability_heiger + ", watch_distinguishability_width=" + watch_distinguishability_width + ", watch_distinguishability_heiger=" + watch_distinguishability_heiger + ", showDialog=" + showDialog + "}";
    }
}
