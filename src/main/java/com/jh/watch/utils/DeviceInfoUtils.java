/*
 * Keeps one process-wide DeviceInfo in a static field; getInfo returns null until setInfo runs.
 */
package com.jh.watch.utils;

import com.lk.baselibrary.dao.DeviceInfo;

public class DeviceInfoUtils {
    private static DeviceInfo info;

    public static DeviceInfo getInfo() {
        return info;
    }

    public static void setInfo(DeviceInfo info) {
        DeviceInfoUtils.info = info;
    }
}
