/*
 * Plain data holder for one group member: six fields filled either through the all-args
 * constructor or through setters, with no validation, so every field may be null except the int
 * type, which defaults to 0.
 */
package com.lk.baselibrary.dao;

/** A member of a chat group, stored by member openid (greenDAO entity). */
public class ChatGroupContactInfo {
    /**
     * ChatGroupContactInfoDao uses this as the TEXT primary key and returns it from
     * updateKeyAfterInsert, so it must be set before insert, and two rows with the same openid
     * cannot coexist, even in different groups.
     */
    private String openid;
    private String groupid;
    private String name;
    private String avator;
    private String phone;
    private int type;

    public ChatGroupContactInfo() {
    }

    /**
     * Argument order matches the column order 0 to 5 that ChatGroupContactInfoDao.readEntity
     * passes in.
     */
    public ChatGroupContactInfo(String openid, String groupid, String name, String avator, String phone, int type) {
        this.openid = openid;
        this.groupid = groupid;
        this.name = name;
        this.avator = avator;
        this.phone = phone;
        this.type = type;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
