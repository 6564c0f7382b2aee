package com.lk.chatlibrary.activities.chat;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.ChatMessage;

import java.util.List;

/** The chat calls' answer: the history's messages or the one message sent. */
public class ChatResponse extends BaseResponse {
    @Expose
    private List<ChatMessage> messages;
    @Expose
    private ChatMessage message;

    public List<ChatMessage> getMessages() {
        return messages;
    }

    public ChatMessage getMessage() {
        return message;
    }
}
