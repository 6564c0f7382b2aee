package com.lk.baselibrary.jcevent;

/**
 * Asks for the local user's call status.
 */
public class JCallLocalUserStatusEvent {
}
