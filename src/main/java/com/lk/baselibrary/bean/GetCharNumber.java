package com.lk.baselibrary.bean;

/**
 * Asks the main screen to fetch the watches and their unread chat counts again.
 */
public class GetCharNumber {
}
