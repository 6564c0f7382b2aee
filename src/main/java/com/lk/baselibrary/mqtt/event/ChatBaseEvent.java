package com.lk.baselibrary.mqtt.event;

import com.lk.baselibrary.dao.ChatMessage;

/**
 * A chatGroupMessage push: the group, its unread count and the message.
 */
public class ChatBaseEvent {
    private String groupid;
    private int badge;
    private ChatMessage message;

    public String getGroupid() {
        return groupid;
    }

    public int getBadge() {
        return badge;
    }

    public ChatMessage getMessage() {
        return message;
    }
}
