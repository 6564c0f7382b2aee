/*
 * Mutable per-device settings record keyed by imei, holding two int options. It has only the
 * three-argument constructor, so both options must be supplied when it is built, and neither can
 * be null.
 */
package com.lk.baselibrary.dao;

/** Watch settings of a device: reject-stranger-call switch and volume level (greenDAO entity). */
public class JuHuoDeviceInfo {
    private String imei;
    /**
     * Both options are plain ints with no range check or constants here, so the code that reads
     * them decides what each value means.
     */
    private int opRejectStrangeCall;
    private int opSettingVolume;

    public JuHuoDeviceInfo(String imei, int opRejectStrangeCall, int opSettingVolume) {
        this.imei = imei;
        this.opRejectStrangeCall = opRejectStrangeCall;
        this.opSettingVolume = opSettingVolume;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public int getOpRejectStrangeCall() {
        return opRejectStrangeCall;
    }

    public void setOpRejectStrangeCall(int opRejectStrangeCall) {
        this.opRejectStrangeCall = opRejectStrangeCall;
    }

    public int getOpSettingVolume() {
        return opSettingVolume;
    }

    public void setOpSettingVolume(int opSettingVolume) {
        this.opSettingVolume = opSettingVolume;
    }
}
