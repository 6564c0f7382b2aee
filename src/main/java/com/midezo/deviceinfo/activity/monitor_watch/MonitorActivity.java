/*
 * A screen with an empty body, so PlainActivity alone decides what it shows and does.
 */
package com.midezo.deviceinfo.activity.monitor_watch;

import com.lk.baselibrary.base.PlainActivity;

public class MonitorActivity extends PlainActivity {
}
