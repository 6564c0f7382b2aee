/*
 * Mutable record that holds, per device imei, a temperature kept as text and two long time values.
 * It has no logic of its own: everything is set through the constructor or the setters.
 */
package com.lk.baselibrary.dao;

/** Pending temperature measurement of a device: last value and the end of its 60 s window (greenDAO entity). */
public class DeviceTemperatureRecord {
    private String imei;
    /**
     * Kept as a String, so the value is stored exactly as given, with no numeric parsing or
     * rounding here.
     */
    private String lastTemp;
    /**
     * Nothing here fixes a unit or clock for lastTimeStamp and timeOutMillions, so code that
     * compares the two must use the same one. Both are 0 after the no-args constructor.
     */
    private long lastTimeStamp;
    private long timeOutMillions;

    public DeviceTemperatureRecord() {
    }

    public DeviceTemperatureRecord(String imei, String lastTemp, long lastTimeStamp, long timeOutMillions) {
        this.imei = imei;
        this.lastTemp = lastTemp;
        this.lastTimeStamp = lastTimeStamp;
        this.timeOutMillions = timeOutMillions;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getLastTemp() {
        return lastTemp;
    }

    public void setLastTemp(String lastTemp) {
        this.lastTemp = lastTemp;
    }

    public long getLastTimeStamp() {
        return lastTimeStamp;
    }

    public void setLastTimeStamp(long lastTimeStamp) {
        this.lastTimeStamp = lastTimeStamp;
    }

    public long getTimeOutMillions() {
        return timeOutMillions;
    }

    public void setTimeOutMillions(long timeOutMillions) {
        this.timeOutMillions = timeOutMillions;
    }
}
