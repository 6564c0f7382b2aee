/*
 * Wraps an EventType and an optional payload in an Event and posts it on EventBus's default bus,
 * so every subscriber to Event receives all types and must switch on eventType.
 */
package com.jh.watch.utils;

import org.greenrobot.eventbus.EventBus;

public class Event {
    public EventType eventType;
    public Object data;

    public Event(EventType eventType, Object data){
        this.eventType = eventType;
        this.data = data;

    }

    public static void post(EventType eventType){
        post(eventType, null);
    }

    public static void post(EventType eventType, Object data){
        Event event = new Event(eventType,data);
        EventBus.getDefault().post(event);
    }


    public enum EventType{
        ChooseMoreFragment,
        onBackPressed,
        ChatNumber,
        checkDeviceCount,
        end;
    }
}
