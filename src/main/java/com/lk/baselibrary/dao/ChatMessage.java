/*
 * Mutable record of one group chat message that serves both as a Gson bean and as the row type of
 * ChatMessageDao. Under Gson expose filtering only the @Expose fields travel in JSON. id,
 * timestamp_d and sendState stay local, and id is the row key that ChatMessageDao fills in after
 * insert.
 */
package com.lk.baselibrary.dao;

import com.google.gson.annotations.Expose;

/**
 * A chat group message (greenDAO entity, Gson bean and EventBus event). type: 1 text, 2 picture,
 * 3 voice; timestamp in seconds, timestamp_d in ms; sendState: 0 sent, 1 sending, 2 failed.
 */
public class ChatMessage {
    /**
     * Boxed Long so that null can mean "not stored yet": ChatMessageDao.hasKey tests it, and
     * updateKeyAfterInsert writes the new row id back here.
     */
    private Long id;
    @Expose
    private String message_id;
    @Expose
    private String senderID;
    @Expose
    private String groupid;
    @Expose
    private int type;
    @Expose
    private String content;
    @Expose
    private float duration;
    @Expose
    private double timestamp;
    private double timestamp_d;
    private int sendState;

    public ChatMessage() {
    }

    /**
     * Argument order follows the cursor positions 0 to 9 that ChatMessageDao.readEntity reads.
     * Pass null for id so that insert assigns one.
     */
    public ChatMessage(Long id, String message_id, String senderID, String groupid, int type, String content, float duration, double timestamp, double timestamp_d, int sendState) {
        this.id = id;
        this.message_id = message_id;
        this.senderID = senderID;
        this.groupid = groupid;
        this.type = type;
        this.content = content;
        this.duration = duration;
        this.timestamp = timestamp;
        this.timestamp_d = timestamp_d;
        this.sendState = sendState;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public String getSenderID() {
        return senderID;
    }

    public void setSenderID(String senderID) {
        this.senderID = senderID;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public double getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(double timestamp) {
        this.timestamp = timestamp;
    }

    public double getTimestamp_d() {
        return timestamp_d;
    }

    public void setTimestamp_d(double timestamp_d) {
        this.timestamp_d = timestamp_d;
    }

    public int getSendState() {
        return sendState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }
}
