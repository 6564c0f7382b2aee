package com.midezo.deviceinfo.utils;

/** The device screens' name for the dp to px conversion. */
public class DisplayUtil extends com.lk.baselibrary.utils.DisplayUtil {
}
