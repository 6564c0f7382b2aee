/*
 * Mutable carrier for an incoming video call's details: account and appkey strings, a video id,
 * two int timing values, two pairs of display dimensions, a video imei, a device account, a
 * password and a platform string. It declares no constructor, so every field starts at null or 0
 * until its setter runs, and readers must handle those defaults.
 */
package com.lk.baselibrary.jcevent;

/**
 * An incoming video call pushed by the server.
 */
public class JPHoonCallEvent {
    private String account;
    private String appkey;
    private String videoId;
    /**
     * maxCallTime and waitTime are plain ints with no unit or range enforced here; a caller that
     * never sets them reads 0.
     */
    private int maxCallTime;
    private int waitTime;
    private int disWidth;
    private int disHeight;
    private String videoImei;
    private String deviceAccount;
    private String password;
    /**
     * watchDisWidth and watchDisHeight are separate from disWidth and disHeight and are set
     * independently of them.
     */
    private int watchDisWidth;
    private int watchDisHeight;
    private String platform;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getMaxCallTime() {
        return maxCallTime;
    }

    public void setMaxCallTime(int maxCallTime) {
        this.maxCallTime = maxCallTime;
    }

    public int getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }

    public int getDisWidth() {
        return disWidth;
    }

    public void setDisWidth(int disWidth) {
        this.disWidth = disWidth;
    }

    public int getDisHeight() {
        return disHeight;
    }

    public void setDisHeight(int disHeight) {
        this.disHeight = disHeight;
    }

    public String getVideoImei() {
        return videoImei;
    }

    public void setVideoImei(String videoImei) {
        this.videoImei = videoImei;
    }

    public String getDeviceAccount() {
        return deviceAccount;
    }

    public void setDeviceAccount(String deviceAccount) {
        this.deviceAccount = deviceAccount;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setWatchDisWidth(int watchDisWidth) {
        this.watchDisWidth = watchDisWidth;
    }

    public void setWatchDisHeight(int watchDisHeight) {
        this.watchDisHeight = watchDisHeight;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
