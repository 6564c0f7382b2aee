package com.lk.baselibrary.mqtt.event;

/**
 * An accountMessage push: the message sits under "message".
 */
public class MsgBaseEvent {
    private MsgEvent message;

    public MsgEvent getMessage() {
        return message;
    }
}
