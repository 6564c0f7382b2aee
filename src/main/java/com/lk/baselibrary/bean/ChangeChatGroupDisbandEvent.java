package com.lk.baselibrary.bean;

/**
 * The family group of the current watch was disbanded: the main screen reloads.
 */
public class ChangeChatGroupDisbandEvent {
}
