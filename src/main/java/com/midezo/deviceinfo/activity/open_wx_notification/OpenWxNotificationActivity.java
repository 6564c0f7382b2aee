package com.midezo.deviceinfo.activity.open_wx_notification;

import com.lk.baselibrary.base.PlainActivity;

/** The screen that explains the WeChat notifications (a plain screen). */
public class OpenWxNotificationActivity extends PlainActivity {
}
