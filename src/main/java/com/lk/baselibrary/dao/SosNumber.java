/*
 * Mutable record linking one phone string to a device imei, with a boxed Long id that may be null.
 * Nothing here makes imei unique, so several records can carry the same imei.
 */
package com.lk.baselibrary.dao;

/** An SOS number of a device (greenDAO entity). */
public class SosNumber {
    private Long id;
    private String imei;
    private String phone;

    public SosNumber(Long id, String imei, String phone) {
        this.id = id;
        this.imei = imei;
        this.phone = phone;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
