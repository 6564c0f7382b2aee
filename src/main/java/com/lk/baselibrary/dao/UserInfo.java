/*
 * Mutable record of one account: openid and access token strings, profile fields, three int status
 * codes, and group and creator links, plus an admin flag. Values come through the all-args
 * constructor or the setters without validation. An instance from the no-args constructor has null
 * strings, zero codes and isAdmin false.
 */
package com.lk.baselibrary.dao;

/** The logged-in user, keyed by openid (greenDAO entity). */
public class UserInfo {
    private String openid;
    /**
     * Set straight from the constructor argument or the setter; nothing here checks that it is
     * non-empty or renews it.
     */
    private String accesstoken;
    private String name;
    private String phone;
    private String avator;
    private String wxName;
    /**
     * wxStatus, status and accountStatus have no constants or checks here, so any int is accepted
     * and the readers decide what each code means.
     */
    private int wxStatus;
    private int status;
    private int accountStatus;
    private String groupid;
    private String creatorid;
    /**
     * The accessors are getIsAdmin and setIsAdmin, not the usual isAdmin()/setAdmin(), so look
     * them up under those names.
     */
    private boolean isAdmin;

    public UserInfo() {
    }

    /**
     * Argument order follows the field declaration order, with isAdmin last.
     */
    public UserInfo(String openid, String accesstoken, String name, String phone, String avator, String wxName, int wxStatus, int status, int accountStatus, String groupid, String creatorid, boolean isAdmin) {
        this.openid = openid;
        this.accesstoken = accesstoken;
        this.name = name;
        this.phone = phone;
        this.avator = avator;
        this.wxName = wxName;
        this.wxStatus = wxStatus;
        this.status = status;
        this.accountStatus = accountStatus;
        this.groupid = groupid;
        this.creatorid = creatorid;
        this.isAdmin = isAdmin;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getAccesstoken() {
        return accesstoken;
    }

    public void setAccesstoken(String accesstoken) {
        this.accesstoken = accesstoken;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getWxName() {
        return wxName;
    }

    public void setWxName(String wxName) {
        this.wxName = wxName;
    }

    public int getWxStatus() {
        return wxStatus;
    }

    public void setWxStatus(int wxStatus) {
        this.wxStatus = wxStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getCreatorid() {
        return creatorid;
    }

    public void setCreatorid(String creatorid) {
        this.creatorid = creatorid;
    }

    public boolean getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(boolean isAdmin) {
        this.isAdmin = isAdmin;
    }
}
