package com.lk.baselibrary.jcevent;

/** EventBus event posted by JCManager when a video-call client login finishes. */
public class JCLoginEvent {
    public boolean result;

    public JCLoginEvent(boolean result) {
        this.result = result;
    }
}
