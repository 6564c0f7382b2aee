package com.midezo.deviceinfo.utils;

/** The temperature presenter declares a field of this type and never uses it. */
public class SpHelper {
}
