/*
 * Flat model of a push's top-level JSON with getters only. Field names are the JSON keys, so
 * spellings such as avator must stay as they are.
 */
package com.lk.baselibrary.mqtt.event;

/**
 * Top level of every push: its type and the keys the group pushes carry.
 */
public class MqttEvent {
    private String type;
    /**
     * Defaults to 0 when the push has no badge key, just as each String field below stays null
     * when its key is absent.
     */
    private int badge;
    private String imei;
    private String operator;
    private String name;
    private String device_name;
    private String account_name;
    private String groupid;
    private String avator;
    private String memberid;
    private String phone;

    public String getType() {
        return type;
    }

    public int getBadge() {
        return badge;
    }

    public String getImei() {
        return imei;
    }

    public String getOperator() {
        return operator;
    }

    public String getName() {
        return name;
    }

    public String getDevice_name() {
        return device_name;
    }

    public String getAccount_name() {
        return account_name;
    }

    public String getGroupid() {
        return groupid;
    }

    public String getAvator() {
        return avator;
    }

    public String getMemberid() {
        return memberid;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Prints every field in declaration order, for logging a received push.
     */
    @Override
    public String toString() {
        return "MqttEvent{type=" + type + ", badge=" + badge + ", imei=" + imei + ", operator=" + operator + ", name=" + name + ", device_name=" + device_name + ", account_name=" + account_name + ", groupid=" + groupid + ", avator=" + avator + ", memberid=" + memberid + ", phone=" + phone + "}";
    }
}
