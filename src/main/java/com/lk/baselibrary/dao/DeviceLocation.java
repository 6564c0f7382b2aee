/*
 * Mutable record pairing a device imei with one latitude and longitude. There is no no-args
 * constructor, so it can only be built with all three values, and lat and lng are primitives that
 * cannot be null.
 */
package com.lk.baselibrary.dao;

/** Last known position of a device (greenDAO entity). */
public class DeviceLocation {
    private String imei;
    private double lat;
    private double lng;

    public DeviceLocation(String imei, double lat, double lng) {
        this.imei = imei;
        this.lat = lat;
        this.lng = lng;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
