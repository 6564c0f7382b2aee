package com.lk.baselibrary.bean;

/**
 * The account has bound a phone number.
 */
public class BindPhoneEvent {
}
