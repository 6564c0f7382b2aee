package com.midezo.deviceinfo.activity.device_data;

import com.lk.baselibrary.base.PlainActivity;

/** The screen that shows the watch's data (a plain screen). */
public class DeviceDataActivity extends PlainActivity {
}
