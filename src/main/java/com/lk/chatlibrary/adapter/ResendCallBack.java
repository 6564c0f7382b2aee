package com.lk.chatlibrary.adapter;

import com.lk.baselibrary.dao.ChatMessage;

/** Sends a message again after its send failed. */
public interface ResendCallBack {
    void send(ChatMessage chatMessage);
}
