/*
 * Mutable holder of an imei and a version string; watchinfoDao builds it through the two-argument
 * constructor and writes it through the getters.
 */
package com.lk.baselibrary.dao;

/** Version information of a watch (greenDAO entity). */
public class watchinfo {
    private String imei;
    private String version;

    public watchinfo(String imei, String version) {
        this.imei = imei;
        this.version = version;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
