package com.lk.baselibrary.mqtt.event;

/**
 * Tells the main screen to close.
 */
public class ResetEvent {
}
